/*
 * Running it calls the stored callback's onResult with a null result.
 */
package unnamed;

public final class ResultRunnable implements Runnable {
    public final ResultCallback5 callback;

    public ResultRunnable(final ResultCallback5 callback) {
        this.callback = callback;
    }

    public final void run() {
        callback.onResult(null);
    }
}
