/*
 * Runnable whose kind picks the job. Kind 0 hands the item to the dispatcher's sink. Any other
 * kind sends a zzr to the measurement service held by the owner, and logs instead when the service
 * is absent or the call fails.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.measurement.internal.zzr;

public final class ServiceDispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object arg;

    public ServiceDispatchRunnable(Object obj, int i, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.arg = obj2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                ((ItemDispatcher) this.target).sink.accept((DispatchedItem) this.arg);
                return;
            default:
                LiveTvOwner liveTvOwner = (LiveTvOwner) this.target;
                IAppMeasurementService iAppMeasurementService = liveTvOwner.service;
                AnalyticsService analyticsService = liveTvOwner.analytics;
                // With no bound service, the call is dropped with a warning.
                if (iAppMeasurementService == null) {
                    MeasurementLogger logger = analyticsService.logger;
                    // The logger must be initialized before it is used.
                    AnalyticsService.checkInitialized(logger);
                    logger.warning.log("Failed to send app backgrounded");
                    return;
                }
                try {
                    iAppMeasurementService.beginAdUnitExposure((zzr) this.arg);
                    // Runs only after the remote call returns without error.
                    liveTvOwner.onServiceCallSent();
                    return;
                } catch (RemoteException e) {
                    MeasurementLogger logger = analyticsService.logger;
                    AnalyticsService.checkInitialized(logger);
                    logger.error.logWithValue("Failed to send app backgrounded to the service", e);
                    return;
                }
        }
    }
}
