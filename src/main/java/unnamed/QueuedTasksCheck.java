/*
 * Delayed task that, when run, logs that tasks have been queued for a long time through the
 * owner's analytics logger.
 */
package unnamed;

public final class QueuedTasksCheck extends DelayedTask {
    public final LiveTvOwner owner;

    public QueuedTasksCheck(LiveTvOwner liveTvOwner, AnalyticsService analyticsService) {
        super(analyticsService);
        this.owner = liveTvOwner;
    }

    @Override
    public final void execute() {
        LiveTvOwner liveTvOwner = this.owner;
        AnalyticsLogger analyticsLogger = liveTvOwner.service.logger;
        // The logger is initialized first, so its channel is ready before the message is written.
        AnalyticsService.ensureInitialized(analyticsLogger);
        analyticsLogger.channel.log("Tasks have been queued for a long time");
    }
}
