/*
 * Runs the shared Prefetcher's prefetch unless CrashReporter says it is disabled. Any Throwable is
 * passed to CrashReporter instead of being rethrown.
 */
package unnamed;

public final class PrefetchTask implements Runnable {
    @Override // java.lang.Runnable
    public final void run() {
        if (CrashReporter.isDisabled(Prefetcher.class)) {
            return;
        }
        try {
            Prefetcher.INSTANCE.prefetch();
        } catch (Throwable th) {
            CrashReporter.report(th, Prefetcher.class);
        }
    }
}
