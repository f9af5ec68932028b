/*
 * Re-checks connectivity through the tracker state and stores the result there. Only when that
 * result differs from the stored one does it log at debug level and post a ConnectivityNotifier
 * carrying the new value to the main-thread handler.
 */
package unnamed;

import android.util.Log;

public final class ConnectivityChangeTask implements Runnable {
    public final ConnectivityTracker.State monitor;

    public ConnectivityChangeTask(ConnectivityTracker.State monitor) {
        this.monitor = monitor;
    }

    @Override // java.lang.Runnable
    public void run() {
        // Read before the refresh, so that the comparison below sets the previous value against
        // the new one.
        boolean wasConnected = this.monitor.isConnected;
        ConnectivityTracker.State state = this.monitor;
        state.isConnected = state.checkConnected();
        if (wasConnected != this.monitor.isConnected) {
            // 3 is Log.DEBUG, so the message string is only built when debug logging is enabled
            // for this tag.
            if (Log.isLoggable("ConnectivityMonitor", 3)) {
                Log.d("ConnectivityMonitor", "connectivity changed, isConnected: " + this.monitor.isConnected);
            }
            ConnectivityTracker.State current = this.monitor;
            boolean isConnected = current.isConnected;
            ConnectivityNotifier task = new ConnectivityNotifier(current, isConnected);
            MainThreadHandlers.get().post(task);
        }
    }
}
