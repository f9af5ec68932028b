/*
 * Service task that, when executed, forwards its bundle with the task's inherited timestamp to the
 * dispatcher's MeasurementService.
 */
package unnamed;

import android.os.Bundle;
import android.os.RemoteException;

import java.util.Objects;

public final class SetConditionalUserPropertyTask extends ServiceTask {

    
    public final AnalyticsEventDispatcher dispatcher;

    
    public final Bundle bundle;

    
    public SetConditionalUserPropertyTask(AnalyticsEventDispatcher appMeasurement, Bundle bundle) {
        super(appMeasurement, true);
        this.bundle = bundle;
        Objects.requireNonNull(appMeasurement);
        this.dispatcher = appMeasurement;
    }

    @Override
    public final void execute() throws RemoteException {
        AnalyticsEventDispatcher analyticsEventDispatcher = this.dispatcher;
        // The service is read at execution time, not at construction, so whichever service the
        // dispatcher holds when the task runs receives the call.
        MeasurementService anonymousUserInterface = analyticsEventDispatcher.service;
        as6.h(anonymousUserInterface);
        anonymousUserInterface.setConditionalUserProperty(this.bundle, this.timestamp);
    }
}
