/*
 * A service task that asks the measurement service for its cached app instance id and sends the
 * answer to a blocking bundle receiver, delivering null on failure so the receiver still gets a
 * value.
 */
package unnamed;

import android.os.RemoteException;

public final class AppInstanceIdTask extends ServiceTask {
    public final BlockingBundleReceiver callback;
    public final AnalyticsEventDispatcher measurementService;

    public AppInstanceIdTask(AnalyticsEventDispatcher analyticsEventDispatcher, BlockingBundleReceiver blockingBundleReceiver) {
        super(analyticsEventDispatcher, true);
        this.callback = blockingBundleReceiver;
        this.measurementService = analyticsEventDispatcher;
    }

    @Override
    public final void getAppInstanceId() throws RemoteException {
        AnalyticsEventDispatcher analyticsEventDispatcher = this.measurementService;
        MeasurementService service = analyticsEventDispatcher.service;
        // The dispatcher's service must already be set; otherwise checkNotNull throws before any
        // remote call is made.
        Preconditions.checkNotNull(service);
        service.getCachedAppInstanceId(this.callback);
    }

    @Override
    public final void onFailure() {
        this.callback.deliver(null);
    }
}
