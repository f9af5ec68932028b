/*
 * Asks the connected measurement service to delete app data for the request. It logs an error when
 * there is no service or when the remote call fails, and then tells the owner that data was reset.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.measurement.internal.zzr;

public final class ResetDataTask implements Runnable {

    public final zzr request;
    public final LiveTvOwner owner;

    public ResetDataTask(LiveTvOwner owner, zzr request) {
        this.request = request;
        this.owner = owner;
    }

    @Override // java.lang.Runnable
    public final void run() {
        LiveTvOwner lTO = this.owner;
        IAppMeasurementService service = lTO.service;
        AnalyticsService analytics = lTO.analytics;
        // Returns early without notifying the owner when there is no service.
        if (service == null) {
            MeasurementLog log = analytics.logger;
            AnalyticsService.checkInitialized(log);
            log.errorLog.log("Failed to reset data on the service: not connected to service");
            return;
        }
        try {
            service.deleteAppData(this.request);
        } catch (RemoteException e) {
            MeasurementLog log = analytics.logger;
            AnalyticsService.checkInitialized(log);
            log.errorLog.logWithArg("Failed to reset data on the service: remote exception", e);
        }
        // Also runs after a RemoteException, so the owner is notified whether or not the remote
        // delete succeeded.
        lTO.notifyDataReset();
    }
}
