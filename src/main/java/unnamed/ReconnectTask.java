/*
 * Runs a reconnect for a ConnectionClient: it clears pendingReconnect, logs, sets the state to
 * CONNECTING and only then starts the transport.
 */
package unnamed;

public final class ReconnectTask implements Runnable {
    public final ConnectionClient connection;

    public ReconnectTask(ConnectionClient connectionClient) {
        this.connection = connectionClient;
    }

    @Override
    public final void run() {
        ConnectionClient connection = this.connection;
        connection.pendingReconnect = null;
        connection.logger.log(EventLogger.Level.INFO, "CONNECTING after backoff");
        ConnectionClient.updateState(connection, ConnectionState.CONNECTING);
        ConnectionClient.startTransport(connection);
    }
}
