/*
 * Sends a measurement event to the bound service owned by a LiveTvOwner, then releases the
 * service. When no service is bound, or the call throws RemoteException, it logs an error instead.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.measurement.internal.zzr;

public final class MeasurementEnabledRunnable
        implements Runnable {
    public final zzr measurementEvent;
    public final LiveTvOwner manager;

    public MeasurementEnabledRunnable(LiveTvOwner liveTvOwner, zzr event) {
        this.measurementEvent = event;
        this.manager = liveTvOwner;
    }

    @Override
    public final void run() {
        LiveTvOwner manager = this.manager;
        IAppMeasurementService iAppMeasurementService = manager.service;
        AnalyticsService analyticsService = manager.analyticsService;
        if (iAppMeasurementService == null) {
            MeasurementLogger logger = analyticsService.logger;
            // checkInitialized guards the logger before each error write, so an uninitialized
            // logger is caught before use.
            AnalyticsService.checkInitialized(logger);
            logger.errors.log("Failed to send measurementEnabled to service");
            return;
        }
        try {
            // The service is released only after the call returns normally; on RemoteException it
            // stays bound.
            iAppMeasurementService.unregisterApp(this.measurementEvent);
            manager.releaseService();
            return;
        } catch (RemoteException e) {
            MeasurementLogger logger = analyticsService.logger;
            AnalyticsService.checkInitialized(logger);
            logger.errors.logWithValue("Failed to send measurementEnabled to the service", e);
            return;
        }
    }
}
