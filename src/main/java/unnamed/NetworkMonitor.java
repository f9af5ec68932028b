/*
 * Tracks available networks with their link properties and notifies registered listeners through
 * an executor. The map and list are updated together under one lock. Notifications run after the
 * lock is released, each on its own executor task.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class NetworkMonitor {
    public static final EventLogger2 logger = new EventLogger2("ConnectivityMonitor", null);
    public final TaskExecutorService executor;
    public final Object lock = new Object();
    public final Context context;
    public final ConnectivityManager connectivityManager;
    public final NetworkCallback networkCallback;
    public final Set listeners;
    public final Map linkPropertiesByNetwork;
    public final List networks;
    public boolean registered;

    public NetworkMonitor(Context context, TaskExecutorService executor) {
        listeners = Collections.synchronizedSet(new HashSet());
        this.executor = executor;
        this.context = context;
        // "connectivity" is the Context.CONNECTIVITY_SERVICE name, so this fetches the system
        // ConnectivityManager.
        connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
        linkPropertiesByNetwork = Collections.synchronizedMap(new HashMap<>());
        networks = Collections.synchronizedList(new ArrayList<>());
        networkCallback = new NetworkCallback(this);
    }

    public final void onNetworkAvailable(Network network, LinkProperties linkProperties) {
        synchronized (lock){
            if (linkPropertiesByNetwork == null) {
                return;
            }

            if (networks == null) {
                return;
            }

            logger.debug("a new network is available");
            // A network already known is removed first and then appended below, so each network
            // appears once and the list ends with the most recently available one.
            if (linkPropertiesByNetwork.containsKey(network)) {
                networks.remove(network);
            }

            // The map and list change inside the same lock, so other locked readers never see one
            // updated without the other.
            linkPropertiesByNetwork.put(network, linkProperties);
            networks.add(network);
        }

        // Called outside the lock so listener dispatch never holds it.
        notifyListeners();
    }

    public final void notifyListeners() {
        if (executor == null) {
            return;
        }

        // Iterating a synchronized set requires holding its monitor; otherwise concurrent adds or
        // removes could break the loop.
        synchronized (listeners) {
            for (Object listener : listeners) {
                NetworkListener networkListener = (NetworkListener) listener;
                // Once the executor is shut down, remaining listeners are skipped instead of
                // triggering a rejected submission.
                if (!executor.isShutdown()) {
                    executor.execute(new NotifyListenerTask(this, networkListener));
                }
            }
        }
    }
}
