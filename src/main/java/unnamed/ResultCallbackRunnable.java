/*
 * Runs a callback when executed, always delivering null to its onResult method.
 */
package unnamed;

public final class ResultCallbackRunnable implements Runnable {
    public final ResultCallback5 callback;

    public ResultCallbackRunnable(ResultCallback5 callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        this.callback.onResult(null);
    }
}
