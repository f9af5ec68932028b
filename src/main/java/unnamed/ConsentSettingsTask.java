/*
 * Runnable whose behaviour is fixed by the constructor used: kind 0 runs the handle's
 * ScheduledWorker, and kind 1 passes the owner's app data to the measurement service's
 * resetAnalyticsData and then calls onServiceUpdated. Failures are logged, not thrown.
 */
package unnamed;

import android.os.RemoteException;

public final class ConsentSettingsTask implements Runnable {
    public final int kind;
    public final Object target;

    public ConsentSettingsTask(WorkerHandle workerHandle, boolean z) {
        this.kind = 0;
        this.target = workerHandle;
    }

    public ConsentSettingsTask(LiveTvOwner liveTvOwner) {
        this.kind = 1;
        this.target = liveTvOwner;
    }

    @Override
    public final void run() {
        // Any kind other than 0 takes the default branch, so target must be a LiveTvOwner there or
        // the cast throws ClassCastException.
        switch (this.kind) {
            case 0:
                ScheduledWorker worker = ((WorkerHandle) this.target).worker;
                worker.runScheduled();
                return;
            default:
                LiveTvOwner liveTvOwner = (LiveTvOwner) this.target;
                AnalyticsService analyticsService = liveTvOwner.analytics;
                IAppMeasurementService iAppMeasurementService = liveTvOwner.measurementService;
                // With no bound service nothing is sent and onServiceUpdated is not called; the
                // logger is checked for initialization before use.
                if (iAppMeasurementService == null) {
                    AnalyticsLogger analyticsLogger = analyticsService.logger;
                    AnalyticsService.checkInitialized(analyticsLogger);
                    analyticsLogger.errorLog.log("Failed to send storage consent settings to service");
                    return;
                }
                try {
                    iAppMeasurementService.resetAnalyticsData(liveTvOwner.getAppData(false));
                    liveTvOwner.onServiceUpdated();
                    return;
                } catch (RemoteException e) {
                    AnalyticsLogger analyticsLogger2 = analyticsService.logger;
                    AnalyticsService.checkInitialized(analyticsLogger2);
                    analyticsLogger2.errorLog.logWithArg("Failed to send storage consent settings to the service", e);
                    return;
                }
        }
    }
}
