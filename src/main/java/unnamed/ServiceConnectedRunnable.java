/*
 * Finishes a service connection with the connection's monitor held. It always clears the
 * connecting flag. If the owner does not report itself connected, it logs, checks the worker
 * thread, stores the service, then runs the attach and pending-task steps in that order.
 */
package unnamed;

public final class ServiceConnectedRunnable implements Runnable {
    public final IAppMeasurementService service;
    public final MeasurementServiceConnection connection;

    public ServiceConnectedRunnable(MeasurementServiceConnection connection, IAppMeasurementService service) {
        this.service = service;
        this.connection = connection;
    }

    @Override // java.lang.Runnable
    public final void run() {
        MeasurementServiceConnection connection = this.connection;
        synchronized (connection) {
            connection.connecting = false;
            LiveTvOwner liveTvOwner = connection.owner;
            // An owner that is already connected keeps its current service, and this one is not
            // stored.
            if (!liveTvOwner.isConnected()) {
                MeasurementLogger logger = liveTvOwner.runtime.logger;
                MeasurementRuntime.checkInitialized(logger);
                logger.verbose.log("Connected to service");
                IAppMeasurementService service = this.service;
                liveTvOwner.checkOnWorkerThread();
                liveTvOwner.service = service;
                liveTvOwner.onServiceAttached();
                liveTvOwner.flushPendingTasks();
            }
        }
    }
}
