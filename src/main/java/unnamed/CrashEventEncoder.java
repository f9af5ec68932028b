/*
 * Serializes a crash report's exception info into an encoder context, writing type, reason,
 * frames, causedBy and overflowCount under fixed field keys. The shared INSTANCE and the five keys
 * are built once in the static initializer. Callers pass the exception as value and the context as
 * output.
 */
package unnamed;

import java.io.IOException;

public final class CrashEventEncoder implements ObjectEncoder
{
    public static final CrashEventEncoder INSTANCE;
    public static final FieldKey TYPE_FIELD;
    public static final FieldKey REASON_FIELD;
    public static final FieldKey FRAMES_FIELD;
    public static final FieldKey CAUSED_BY_FIELD;
    public static final FieldKey OVERFLOW_COUNT_FIELD;
    
    static {
        INSTANCE = new CrashEventEncoder();
        TYPE_FIELD = FieldKey.of("type");
        REASON_FIELD = FieldKey.of("reason");
        FRAMES_FIELD = FieldKey.of("frames");
        CAUSED_BY_FIELD = FieldKey.of("causedBy");
        OVERFLOW_COUNT_FIELD = FieldKey.of("overflowCount");
    }
    
    @Override
    public final void encode(final Object value, final Object output) throws IOException {
        // Both casts throw ClassCastException if the caller passes any other types for value or
        // output.
        final CrashReport.Session.Event.Application.Execution.ExceptionInfo exception = (CrashReport.Session.Event.Application.Execution.ExceptionInfo)value;
        final EncoderContext context = (EncoderContext)output;
        context.add(CrashEventEncoder.TYPE_FIELD, exception.getType());
        context.add(CrashEventEncoder.REASON_FIELD, exception.getReason());
        context.add(CrashEventEncoder.FRAMES_FIELD, exception.getFrames());
        context.add(CrashEventEncoder.CAUSED_BY_FIELD, exception.getCausedBy());
        // overflowCount goes through encode rather than add, unlike the four fields written above
        // it.
        context.encode(CrashEventEncoder.OVERFLOW_COUNT_FIELD, exception.getOverflowCount());
    }
}
