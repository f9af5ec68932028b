package unnamed;

public final class InactivityDisconnectTask extends BaseTask2 {

    public final AnalyticsServiceClient analyticsService;

    public InactivityDisconnectTask(AnalyticsServiceClient analyticsService, AnalyticsContext workPerformer) {
        super(workPerformer);
        this.analyticsService = analyticsService;
    }

    @Override
    public final void perform() {
        WorkerPool.checkWorkerThread();
        AnalyticsServiceClient svc = analyticsService;
        if (!svc.isConnected()) return;

        svc.log("Inactivity, disconnecting from device AnalyticsService");

        svc.disconnect();
    }
}
