package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public final class StateHolder {
    public ArrayList<Listener> listeners;
    public volatile ConnectionState state;

    public static final class Listener {
    }

    public final void setState(ConnectionState connectionState) {
        ArgumentChecks.checkNotNull("newState", connectionState);
        if (this.state != connectionState && this.state != ConnectionState.SHUTDOWN) {
            this.state = connectionState;
            if (!this.listeners.isEmpty()) {
                ArrayList<Listener> arrayList = this.listeners;
                this.listeners = new ArrayList<>();
                Iterator<Listener> it = arrayList.iterator();
                if (it.hasNext()) {
                    it.next();
                    throw null;
                }
            }
        }
    }
}
