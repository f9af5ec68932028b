package unnamed;

public final class ResultCallbackTarget implements ResultListener, ThrowingRunnable {
    // Holds either a CallbackOwner (used by onSuccess) or a PendingTask (used by run).
    public final Object target;

    public ResultCallbackTarget(Object target) {
        this.target = target;
    }

    /**
     * The target must be a CallbackOwner here, or the cast throws; getClass only forces a null
     * check on delegate.
     */
    @Override // unnamed.ResultListener
    public final void onSuccess(Object obj) {
        CallbackOwner callbackOwner = (CallbackOwner) this.target;
        Void result = (Void) obj;
        callbackOwner.delegate.getClass();
    }

    /**
     * A null target is skipped; any target that is not a PendingTask makes the cast throw.
     */
    @Override // unnamed.ThrowingRunnable
    public final void run() {
        PendingTask pendingTask = (PendingTask) this.target;
        if (pendingTask != null) {
            pendingTask.execute();
        }
    }
}
