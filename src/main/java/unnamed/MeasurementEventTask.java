/*
 * A Runnable that, when run, hands the nmb reached through the service's g.H field to cab.k, then
 * passes the stored l0c receiver to that nmb's t method.
 */
package unnamed;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

public final class MeasurementEventTask implements Runnable {
    public final l0c receiver;
    public final AppMeasurementDynamiteService service;

    public MeasurementEventTask(AppMeasurementDynamiteService service, l0c receiver) {
        this.receiver = receiver;
        this.service = service;
    }

    @Override
    public final void run() {
        nmb appInstanceStore = this.service.g.H;
        cab.k(appInstanceStore);
        appInstanceStore.t(this.receiver);
    }
}
