/*
 * Holds a result owner, a callback and a throwable so the failure can be delivered later, by
 * whatever thread calls run.
 */
package unnamed;

public final class FailureDispatch implements Runnable {
    public final CallbackExecutorAdapter.DispatchingCall.ResultOwner owner;
    public final ReactiveT callback;
    public final Throwable throwable;

    public FailureDispatch(CallbackExecutorAdapter.DispatchingCall.ResultOwner resultOwner, ReactiveT reactiveT, Throwable th) {
        this.owner = resultOwner;
        this.callback = reactiveT;
        this.throwable = th;
    }

    @Override
    public final void run() {
        Throwable th = this.throwable;
        // the failure is reported against the call that encloses the owner
        CallbackExecutorAdapter.DispatchingCall call = owner.this$0;
        // The throwable is handed on unchanged, and nothing here catches an exception thrown by
        // onFailure.
        callback.onFailure(call, th);
    }
}
