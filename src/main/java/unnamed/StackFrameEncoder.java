/*
 * Stateless encoder that writes a crash-report stack frame into the encoder context it is given,
 * as five named fields: pc, symbol, file, offset and importance.
 */
package unnamed;

import unnamed.CrashReport.Session.Event.Application.Execution.Thread.StackFrame;

import java.io.IOException;

public final class StackFrameEncoder implements ObjectEncoder {
    public static final StackFrameEncoder INSTANCE = new StackFrameEncoder();
    public static final FieldDescriptor PC_KEY = FieldDescriptor.of("pc");
    public static final FieldDescriptor SYMBOL_KEY = FieldDescriptor.of("symbol");
    public static final FieldDescriptor FILE_KEY = FieldDescriptor.of("file");
    public static final FieldDescriptor OFFSET_KEY = FieldDescriptor.of("offset");
    public static final FieldDescriptor IMPORTANCE_KEY = FieldDescriptor.of("importance");

    @Override // unnamed.ObjectEncoder
    public final void encode(Object obj, Object obj2) throws IOException {
        // Arguments arrive untyped. A value that is not a StackFrame, or a context that is not an
        // ObjectEncoderContext, throws ClassCastException.
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        StackFrame stackFrame = (StackFrame) obj;
        // Fields are added in this fixed order, and any IOException from the context propagates to
        // the caller.
        objectEncoderContext.add(PC_KEY, stackFrame.getPc());
        objectEncoderContext.add(SYMBOL_KEY, stackFrame.getSymbol());
        objectEncoderContext.add(FILE_KEY, stackFrame.getFile());
        objectEncoderContext.add(OFFSET_KEY, stackFrame.getOffset());
        objectEncoderContext.add(IMPORTANCE_KEY, stackFrame.getImportance());
    }
}
