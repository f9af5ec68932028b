/*
 * Holds a transport state and a forced flag so that a later run can hand both to the owner's
 * transport handler.
 */
package unnamed;

public final class RunnableDispatch implements Runnable {
    public final ConnectionClient owner;
    public final ConnectionClient.TransportState item;
    public final boolean forced;

    public RunnableDispatch(ConnectionClient connectionClient, ConnectionClient.TransportState transportState, boolean forced) {
        this.owner = connectionClient;
        this.item = transportState;
        this.forced = forced;
    }

    @Override
    public final void run() {
        // Uses the values captured at construction, not any state the owner holds when run
        // executes.
        this.owner.transportHandler.handleState(this.item, this.forced);
    }
}
