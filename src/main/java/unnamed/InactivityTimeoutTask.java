/*
 * Task driven by o5a's machinery that calls connection.f(). If connection.x() then returns true,
 * it logs an inactivity message through the connection's logger and calls connection.n().
 */
package unnamed;

public final class InactivityTimeoutTask extends o5a {
    public final ztb connection;

    public InactivityTimeoutTask(ztb connection, cab logger) {
        super(logger);
        this.connection = connection;
    }

    @Override
    public final void a() {
        ztb connectionThis = this.connection;
        connectionThis.f();
        // When x() is false, the connection is left as it is.
        if(!connectionThis.x()) {
            return;
        }

        l3b logger = connectionThis.v.A;
        cab.l(logger);
        logger.I.a("Inactivity, disconnecting from the service");
        connectionThis.n();
    }
}
