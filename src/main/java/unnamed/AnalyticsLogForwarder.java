/*
 * Forwards each breadcrumb string to the crash reporter's common worker as a DeferredEventPost,
 * tagged with the milliseconds elapsed since the reporter's startTime, instead of posting it on
 * the caller's thread.
 */
package unnamed;

public final class AnalyticsLogForwarder implements BreadcrumbHandler {
    public final CrashReporter tracker;

    public AnalyticsLogForwarder(CrashReporter crashReporter) {
        this.tracker = crashReporter;
    }

    @Override // unnamed.BreadcrumbHandler
    public final void handleBreadcrumb(String str) {
        long currentTimeMillis = System.currentTimeMillis();
        CrashReporter crashReporter = this.tracker;
        // Elapsed time is measured when the breadcrumb arrives, not when the worker later runs the
        // post.
        long j = currentTimeMillis - crashReporter.startTime;
        crashReporter.workers.commonWorker.submit(new DeferredEventPost(crashReporter, j, str));
    }
}
