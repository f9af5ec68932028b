/*
 * Callable that prepares the owner's services, makes sure AnalyticsHost is initialised with their
 * repository, then returns the repository's query result for the three stored strings.
 */
package unnamed;

import java.util.concurrent.Callable;

/**
 * Simple Callable implementation to wrap service calls
 */
public final class ServiceCallTask implements Callable {
    public final String arg1;

    public final String arg2;

    public final String arg3;

    public final ServiceHolder owner;

    public ServiceCallTask(ServiceHolder owner, String arg1, String arg2, String arg3) {
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.owner = owner;
    }

    @Override
    public Object call() throws Exception {
        // prepare runs before the repository field is read, so the repository is fetched only
        // after preparation.
        this.owner.services.prepare();
        Repository helper = this.owner.services.repository;
        AnalyticsHost.ensureInitialized(helper);
        return helper.query(this.arg1, this.arg2, this.arg3);
    }
}
