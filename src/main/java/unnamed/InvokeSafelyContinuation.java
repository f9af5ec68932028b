/*
 * Continuation state for a suspending FlowEmitters.invokeSafely call: it records the resumed
 * result and calls back into invokeSafely with itself.
 */
package unnamed;

@CoroutineMetadata(c = "kotlinx.coroutines.flow.FlowKt__EmittersKt", f = "Emitters.kt", l = 212, m = "invokeSafely$FlowKt__EmittersKt")
public final class InvokeSafelyContinuation<T> extends Continuation2 {
    public Throwable exception;
    public Object result;
    public int label;

    public InvokeSafelyContinuation(ContinuationHandle continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks this continuation as being resumed, so invokeSafely
        // picks it up instead of creating a new one.
        this.label |= Integer.MIN_VALUE;
        return FlowEmitters.invokeSafely(null, null, null, this);
    }
}
