package unnamed;

public final class JobExceptionHandler implements Thread.UncaughtExceptionHandler {
    public final JobRunner owner;

    public JobExceptionHandler(JobRunner owner) {
        this.owner = owner;
    }

    /**
     * Called when a thread exits due to an uncaught exception.
     * If the owner has a logger, logs the exception.
     *
     * @param thread    The thread that was dying.
     * @param throwable The uncaught exception.
     */
    @Override
    public final void uncaughtException(Thread thread, Throwable throwable) {
        // The logger is read once. Without one, the exception is dropped and nothing is rethrown.
        JobLogger existingLogger = owner.logger;
        if (existingLogger != null) {
            existingLogger.error("Job execution failed", throwable);
        }
    }
}
