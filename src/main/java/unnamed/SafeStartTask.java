/*
 * Starts the service unless the crash reporter already flags its class, and routes any throwable
 * from start to the reporter instead of the caller.
 */
package unnamed;

public final class SafeStartTask implements Runnable {
    @Override // java.lang.Runnable
    public final void run() {
        if (CrashReporter.isCrashing(StartableService.class)) {
            return;
        }
        try {
            StartableService.INSTANCE.start();
        } catch (Throwable th) {
            CrashReporter.handleThrowable(th, StartableService.class);
        }
    }
}
