/*
 * Encodes a crash report signal by writing its name, code and address under three fixed field
 * keys. INSTANCE is the shared encoder.
 */
package unnamed;

import java.io.IOException;

public final class FrameEncoder implements ObjectEncoder {
    public static final FieldKey addressKey;
    public static final FieldKey codeKey;
    public static final FrameEncoder INSTANCE;
    public static final FieldKey nameKey;

    static {
        // The keys are built once, in the static initializer, together with the shared instance.
        INSTANCE = new FrameEncoder();
        nameKey = FieldKey.named("name");
        codeKey = FieldKey.named("code");
        addressKey = FieldKey.named("address");
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        CrashReport.Session.Event.Application.Execution.Signal signal = (CrashReport.Session.Event.Application.Execution.Signal) obj;
        EncoderContext encoderContext = (EncoderContext) obj2;
        encoderContext.add(nameKey, signal.getName());
        encoderContext.add(codeKey, signal.getCode());
        // The address is written with addLong, so it goes out as a long value.
        encoderContext.addLong(addressKey, signal.getAddress());
    }
}
