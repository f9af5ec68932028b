/*
 * Serializes a crash-report rollouts state by writing its assignments under the "assignments"
 * field key. It holds no state, so the single INSTANCE is shared.
 */
package unnamed;

import java.io.IOException;

public final class AssignmentsEncoder implements ParameterizedCallback {
    public static final AssignmentsEncoder INSTANCE = new AssignmentsEncoder();
    public static final FieldKey assignmentsKey = FieldKey.of("assignments");

    @Override
    public final void accept(Object value, Object encoderContext) throws IOException {
        // The cast throws ClassCastException if the caller passes any other type.
        CrashReport.Session.Event.RolloutsState rolloutsState = (CrashReport.Session.Event.RolloutsState) value;
        ((EncoderContext) encoderContext).add(assignmentsKey, rolloutsState.getAssignments());
    }
}
