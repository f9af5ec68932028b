/*
 * Handles two delayed messages for a GmsClientSupervisor's service connections. Both carry a
 * ConnectionKey in message.obj and are processed while holding the lock on the supervisor's
 * connectionStatus map. Message 0 tears down a connection with no pending callbacks: it unbinds
 * the connection if bound and drops its map entry. Message 1 handles a bind that waited too long
 * for its callback; a connection still in state 3 is logged and forced to disconnect. Other
 * message codes return false.
 */
package unnamed;

import android.content.ComponentName;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

public final class ServiceTimeoutHandler implements Handler.Callback {
    public final GmsClientSupervisor supervisor;

    public ServiceTimeoutHandler(GmsClientSupervisor gmsClientSupervisor) {
        this.supervisor = gmsClientSupervisor;
    }

    @Override
    public final boolean handleMessage(Message message) {
        ComponentName componentName;
        int what = message.what;
        if (what != 0) {
            if (what != 1) {
                // Returning false lets the Handler fall back to its own handleMessage for unknown
                // codes.
                return false;
            }
            GmsClientSupervisor clientSupervisor = this.supervisor;
            synchronized (clientSupervisor.connectionStatus) {
                ConnectionKey connectionKey = (ConnectionKey) message.obj;
                ServiceConnectionState connectionState = (ServiceConnectionState) clientSupervisor.connectionStatus.get(connectionKey);
                if (connectionState != null && connectionState.state == 3) {
                    String keyText = String.valueOf(connectionKey);
                    // The capacity is the key text plus 47, the length of the fixed prefix
                    // appended next.
                    StringBuilder sb = new StringBuilder(keyText.length() + 47);
                    sb.append("Timeout waiting for ServiceConnection callback ");
                    sb.append(keyText);
                    // The fresh Exception only attaches a stack trace to the log entry.
                    Log.e("GmsClientSupervisor", sb.toString(), new Exception());
                    ComponentName storedName = connectionState.componentName;
                    if (storedName != null) {
                        componentName = storedName;
                    } else {
                        componentName = null;
                    }
                    // With no recorded component name, a placeholder named "unknown" under the
                    // key's package is used; checkNotEmpty rejects an empty package first.
                    if (componentName == null) {
                        String packageName = connectionKey.packageName;
                        Preconditions.checkNotEmpty(packageName);
                        componentName = new ComponentName(packageName, "unknown");
                    }
                    connectionState.onServiceDisconnected(componentName);
                }
            }
            return true;
        }
        GmsClientSupervisor clientSupervisor = this.supervisor;
        synchronized (clientSupervisor.connectionStatus) {
            ConnectionKey connectionKey = (ConnectionKey) message.obj;
            ServiceConnectionState connectionState = (ServiceConnectionState) clientSupervisor.connectionStatus.get(connectionKey);
            // A connection that still has pending callbacks is left in place.
            if (connectionState != null && connectionState.pendingCallbacks.isEmpty()) {
                if (connectionState.bound) {
                    ConnectionKey stateKey = connectionState.key;
                    GmsClientSupervisor owner = connectionState.supervisor;
                    // Cancels any pending timeout message for this key before unbinding, so the
                    // timeout cannot fire for a connection that is being removed.
                    owner.handler.removeMessages(1, stateKey);
                    owner.connectionTracker.unbindService(owner.context, connectionState);
                    connectionState.bound = false;
                    connectionState.state = 2;
                }
                // The entry is removed whether or not it was bound.
                clientSupervisor.connectionStatus.remove(connectionKey);
            }
        }
        return true;
    }
}
