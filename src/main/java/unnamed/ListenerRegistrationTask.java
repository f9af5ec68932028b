/*
 * Service task that registers the given measurement event listener with the session's measurement
 * service when it is executed. Unlike DataLossReporter, it passes true to the ServiceTask
 * constructor.
 */
package unnamed;

import android.os.RemoteException;

import java.util.Objects;

public final class ListenerRegistrationTask extends ServiceTask {
    public final MeasurementEventListener listener;
    public final AnalyticsEventDispatcher session;

    public ListenerRegistrationTask(AnalyticsEventDispatcher session, MeasurementEventListener listener) {
        super(session, true);
        this.listener = listener;
        Objects.requireNonNull(session);
        this.session = session;
    }

    @Override
    public final void execute() throws RemoteException {
        MeasurementService service = session.measurementService;
        Assert.assertNotNull(service);
        service.registerOnMeasurementEventListener(this.listener);
    }
}
