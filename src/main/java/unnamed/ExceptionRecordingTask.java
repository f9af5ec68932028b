/*
 * A future that runs a wrapped task. If the task throws, the throwable becomes this future's
 * failure result and is then rethrown. A normal return sets no result here.
 */
package unnamed;

public final class ExceptionRecordingTask extends TypedFuture implements Runnable {

    public final Runnable task;

    public ExceptionRecordingTask(Runnable runnable) {
        // getClass() makes a null runnable fail with NullPointerException at construction rather
        // than at run time.
        runnable.getClass();
        this.task = runnable;
    }

    @Override
    public final void run() {
        try {
            this.task.run();
        } catch (RuntimeException | Error e) {
            // Record the failure as this future's result before rethrowing.
            FailureValue failure = new FailureValue(e);
            // The compare-and-set from null stores the failure only if no result is set yet. If
            // one is already set, the exception is just rethrown.
            if (BaseFuture.ATOMIC_HELPER.compareAndSetValue(this, null, failure)) {
                BaseFuture.complete(this);
            }
            throw e;
        }
    }

    @Override
    public final String describe() {
        return TextJoiner.join("task=[", this.task.toString(), "]");
    }
}
