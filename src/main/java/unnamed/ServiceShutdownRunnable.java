/*
 * Moves a connection client to the SHUTDOWN state with the given reason. A client already in
 * SHUTDOWN is left untouched, so repeated runs do nothing. The active and pending transports are
 * detached before the state change and shut down last, through the saved locals. In between, the
 * address cursor is reset, termination is queued when no transports remain, and pending reconnect
 * and shutdown tasks are cancelled.
 */
package unnamed;

public final class ServiceShutdownRunnable implements Runnable {
    public final ConnectionClient service;
    public final ShutdownReason listener;

    public ServiceShutdownRunnable(ConnectionClient connectionClient, ShutdownReason shutdownReason) {
        this.service = connectionClient;
        this.listener = shutdownReason;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ConnectionClient connectionClient = this.service;
        ConnectionState currentState = connectionClient.stateInfo.state;
        ConnectionState shutdownState = ConnectionState.SHUTDOWN;
        if (currentState == shutdownState) {
            return;
        }
        connectionClient.shutdownReason = this.listener;
        ClientTransport activeTransport = connectionClient.activeTransport;
        ClientTransport pendingTransport = connectionClient.pendingTransport;
        // Both transport fields are cleared before the state change, so the client no longer
        // references them. The locals keep them for the shutdown at the end.
        connectionClient.activeTransport = null;
        connectionClient.pendingTransport = null;
        ConnectionClient.moveToState(connectionClient, shutdownState);
        this.service.addressCursor.reset();
        if (this.service.transports.isEmpty()) {
            ConnectionClient connectionClient2 = this.service;
            // Termination is queued on the sync context rather than run inline.
            connectionClient2.syncContext.execute(new TerminationTask(connectionClient2));
        }
        ConnectionClient connectionClient3 = this.service;
        connectionClient3.syncContext.checkInContext();
        TaskScheduler.ScheduledTask reconnectTask = connectionClient3.reconnectTask;
        if (reconnectTask != null) {
            // Cancelling the reconnect task also drops its policy, so no later attempt is made.
            reconnectTask.cancel();
            connectionClient3.reconnectTask = null;
            connectionClient3.reconnectPolicy = null;
        }
        TaskScheduler.ScheduledTask shutdownTask = this.service.shutdownTask;
        if (shutdownTask != null) {
            // A pending delayed shutdown is cancelled, and its transport is shut down now with
            // this reason. Both fields are then cleared.
            shutdownTask.cancel();
            this.service.shutdownTransport.shutdown(this.listener);
            ConnectionClient connectionClient4 = this.service;
            connectionClient4.shutdownTask = null;
            connectionClient4.shutdownTransport = null;
        }
        if (activeTransport != null) {
            activeTransport.shutdown(this.listener);
        }
        if (pendingTransport != null) {
            pendingTransport.shutdown(this.listener);
        }
    }
}
