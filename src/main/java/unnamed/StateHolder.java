/*
 * Holds a connection state and a list of one-shot listeners, which setState hands to their
 * executors whenever the state actually changes.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.Executor;

public final class StateHolder {
    public ArrayList<Listener> listeners = new ArrayList<>();
    public volatile ConnectionState state;

    public static final class Listener {
        public final Runnable callback;
        public final Executor executor;

        public Listener(Runnable callback, Executor executor) {
            this.callback = callback;
            this.executor = executor;
        }
    }

    public final void setState(ConnectionState connectionState) {
        ArgumentChecks.checkNotNull("newState", connectionState);
        // Setting the current state again does nothing, and once SHUTDOWN is reached no later
        // state is accepted.
        if (this.state != connectionState && this.state != ConnectionState.SHUTDOWN) {
            this.state = connectionState;
            if (!this.listeners.isEmpty()) {
                // The list is swapped for a new empty one before dispatch, so each listener fires
                // for one change only and must register again. Listeners added while callbacks run
                // go into the new list, not the one being iterated.
                ArrayList<Listener> arrayList = this.listeners;
                this.listeners = new ArrayList<>();
                Iterator<Listener> it = arrayList.iterator();
                while (it.hasNext()) {
                    Listener listener = it.next();
                    listener.executor.execute(listener.callback);
                }
            }
        }
    }
}
