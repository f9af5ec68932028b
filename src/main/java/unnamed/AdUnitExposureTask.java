/*
 * Queued service work that, when executed, tells the bound measurement service that exposure of
 * one ad unit began, stamped with the event time held by the base task.
 */
package unnamed;

import android.os.RemoteException;

public final class AdUnitExposureTask extends ServiceTask {
    public final String adUnitId;
    public final AnalyticsEventDispatcher adsManager;

    public AdUnitExposureTask(AnalyticsEventDispatcher adsManager, String adUnitId) {
        super(adsManager, true);
        this.adUnitId = adUnitId;
        this.adsManager = adsManager;
    }

    @Override
    public final void execute() throws RemoteException {
        MeasurementService measurementService = this.adsManager.service;
        Preconditions.checkNotNull(measurementService);
        measurementService.beginAdUnitExposure(this.adUnitId, this.eventTimeMillis);
    }
}
