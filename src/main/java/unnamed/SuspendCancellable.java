/*
 * Completable job result: trySetFailure() records a throwable as the final state and reports
 * whether that completion was accepted, and resumeWith() waits on completion through the given
 * continuation and returns the outcome of awaitCompletion.
 */
package unnamed;

public final class SuspendCancellable<T> extends JobCore implements CompletableResult<T> {
    @Override
    public final boolean trySetFailure(Throwable th) {
        return makeCompleting(new CompletedFailure(th, false));
    }

    @Override
    public final Object resumeWith(SuspendContinuation suspendContinuation) {
        Object result = awaitCompletion(suspendContinuation);
        CoroutineState suspended = CoroutineState.COROUTINE_SUSPENDED;
        return result;
    }

    public SuspendCancellable(boolean z) {
        super(z);
    }
}
