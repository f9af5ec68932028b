/*
 * Service task that reports a data-collection failure to the session's measurement service. It
 * sends a level-5 health message whose first wrapped argument is the exception and whose other two
 * wrapped arguments are null.
 */
package unnamed;

import android.os.RemoteException;

public final class DataLossReporter extends ServiceTask {
    public final Exception error;
    public final AnalyticsEventDispatcher session;

    public DataLossReporter(AnalyticsEventDispatcher session, Exception exc) {
        super(session, false);
        this.error = exc;
        this.session = session;
    }

    @Override
    public final void execute() throws RemoteException {
        MeasurementService service = session.measurementService;
        Assert.assertNotNull(service);
        Exception error = this.error;
        service.logHealthData(5, "Error with data collection. Data lost.", new ObjectWrapper<>(error), new ObjectWrapper<>(null), new ObjectWrapper<>(null));
    }
}
