/*
 * Ties a client's pending work to a lifecycle host. It registers itself with the host on
 * construction and asks the ConnectionManager to schedule it when started or resumed with queued
 * work. When paused, it detaches itself from the manager.
 */
package unnamed;

public final class ClientConnectionHolder extends BaseConnectionClient {
    public final ConnectionManager controller;
    public final PendingQueue pendingQueue;

    public ClientConnectionHolder(LifecycleHost lifecycleHost, ConnectionManager connectionManager, com.google.android.gms.common.a availability) {
        super(lifecycleHost, availability);
        this.pendingQueue = new PendingQueue<>(0);
        this.controller = connectionManager;
        // Registration runs last, so any callback fired during registration sees both fields set.
        lifecycleHost.addCallback(this);
    }

    @Override
    public final void onPause() {
        this.connected = false;
        ConnectionManager manager = this.controller;
        // The shared lock guards activeHolder and pendingHolders; a pause from a holder that is
        // not active leaves both untouched.
        synchronized (ConnectionManager.LOCK) {
            if (manager.activeHolder == this) {
                manager.activeHolder = null;
                manager.pendingHolders.clear();
            }
        }
    }

    @Override
    public final void onResume() {
        this.connected = true;
        // Scheduling happens only when work is queued; an empty queue leaves the manager alone.
        if (!this.pendingQueue.isEmpty()) {
            this.controller.schedule(this);
        }
    }

    @Override
    public final void onStart() {
        // Unlike onResume, starting does not change the connected flag.
        if (!this.pendingQueue.isEmpty()) {
            this.controller.schedule(this);
        }
    }
}
