/*
 * Runs the wrapped runnable while recording the executing thread in runner, and clears runner once
 * the run finishes.
 */
package unnamed;

public final class ThreadTrackingFutureTask extends RunnableDisposable implements Runnable {
    private static final long serialVersionUID = 1811839108042568751L;

    public ThreadTrackingFutureTask(Runnable runnable, boolean z) {
        super(runnable, z);
    }

    @Override
    public final void run() {
        this.runner = Thread.currentThread();
        try {
            this.runnable.run();
            this.runner = null;
        } catch (Throwable th) {
            // On failure the task disposes itself, clears runner, reports the throwable through
            // RxErrorReporter and rethrows it to the caller.
            dispose();
            this.runner = null;
            RxErrorReporter.reportUndeliverable(th);
            throw th;
        }
    }
}
