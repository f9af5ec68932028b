/*
 * Service task that passes a debug intent to the dispatcher's measurement service. The service is
 * read only when execute runs and is checked by Preconditions.h, and a RemoteException from the
 * call propagates to the caller.
 */
package unnamed;

import android.content.Intent;
import android.os.RemoteException;

public final class SetSgtmDebugInfoTask extends ServiceTask {

    public final Intent debugIntent;

    public final AnalyticsEventDispatcher owner;

    public SetSgtmDebugInfoTask(AnalyticsEventDispatcher analyticsEventDispatcher, Intent intent) {
        super(analyticsEventDispatcher, true);
        this.debugIntent = intent;
        this.owner = analyticsEventDispatcher;
    }

    @Override
    public final void execute() throws RemoteException {
        MeasurementService service = owner.service;
        Preconditions.h(service);
        service.setSgtmDebugInfo(debugIntent);
    }
}
