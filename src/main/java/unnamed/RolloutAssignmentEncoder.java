/*
 * Encodes a crash-report rollout assignment as two named fields, rolloutId then variantId, into an
 * EncoderContext. One shared INSTANCE serves all calls.
 */
package unnamed;

import java.io.IOException;

public final class RolloutAssignmentEncoder implements ParameterizedCallback {
    public static final RolloutAssignmentEncoder INSTANCE = new RolloutAssignmentEncoder();
    public static final FieldKey ROLLOUT_ID_KEY;
    public static final FieldKey VARIANT_ID_KEY;

    static {
        // Keys are built once, when the class loads, and reused by every encode call.
        FieldKey rolloutIdKey = FieldKey.of("rolloutId");
        ROLLOUT_ID_KEY = rolloutIdKey;
        FieldKey variantIdKey = FieldKey.of("variantId");
        VARIANT_ID_KEY = variantIdKey;
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        // obj must be a rollout assignment Variant and obj2 an EncoderContext, or the casts throw
        // ClassCastException.
        CrashReport.Session.Event.RolloutAssignment.Variant assignment = (CrashReport.Session.Event.RolloutAssignment.Variant) obj;
        EncoderContext encoderContext = (EncoderContext) obj2;
        encoderContext.add(ROLLOUT_ID_KEY, assignment.getRolloutId());
        encoderContext.add(VARIANT_ID_KEY, assignment.getVariantId());
    }
}
