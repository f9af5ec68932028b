/*
 * Continuation for the suspending OnceRunner.runIfNeeded; it keeps that function's locals and
 * resume label across suspensions.
 */
package unnamed;

@CoroutineDebugInfo(c = "androidx.datastore.core.RunOnce", f = "DataStoreImpl.kt", l = {544, 497}, m = "runIfNeeded")
public final class RunOnceContinuation extends Continuation2 {
    public OnceRunner L$0;
    public SuspendLock L$1;
    public Object result;
    public int label;
    public final OnceRunner this$0;

    public RunOnceContinuation(OnceRunner runner, Continuation2 continuation) {
        super(continuation);
        this.this$0 = runner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks this as a resume, so runIfNeeded continues with this
        // continuation instead of starting fresh.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.runIfNeeded(this);
    }
}
