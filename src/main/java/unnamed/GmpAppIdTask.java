/*
 * Task run against an fva that calls getGmpAppId on the service in the fva's f field and passes
 * the stored callback along. The other entry point, b(), hands the same callback null.
 */
package unnamed;

import android.os.RemoteException;

public final class GmpAppIdTask extends dta {
    public final lka callback;
    public final fva service;

    public GmpAppIdTask(fva service, lka callback) {
        // The fva and true go to the dta constructor, and the fva is also kept in this class for
        // a().
        super(service, true);
        this.callback = callback;
        this.service = service;
    }

    @Override
    public final void a() throws RemoteException {
        zka measurementService = this.service.f;
        // The service reference goes through as6.h before it is used.
        as6.h(measurementService);
        measurementService.getGmpAppId(this.callback);
    }

    @Override
    public final void b() {
        // The callback gets null instead of an id.
        this.callback.u(null);
    }
}
