/*
 * Listens for connectivity callbacks. On a capability change or a lost network it logs the event,
 * recomputes the network state from the owner's stored network info and passes that state to the
 * owner. The Network argument is only null-checked; the state always comes from the owner's info,
 * not from the callback's network.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

public final class NetworkStateCallback extends ConnectivityManager.NetworkCallback {
    public final NetworkStateOwner owner;

    public NetworkStateCallback(NetworkStateOwner networkStateOwner) {
        this.owner = networkStateOwner;
    }

    @Override // android.net.ConnectivityManager.NetworkCallback
    public final void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
        // Both arguments must be non-null, and the checks run before anything is logged.
        Checks.checkNotNull("network", network);
        Checks.checkNotNull("capabilities", networkCapabilities);
        Logger2.getInstance().log(NetworkStateHelper.TAG, "Network capabilities changed: " + networkCapabilities);
        this.owner.updateState(NetworkStateHelper.getNetworkState(this.owner.networkInfo));
    }

    @Override // android.net.ConnectivityManager.NetworkCallback
    public final void onLost(Network network) {
        Checks.checkNotNull("network", network);
        Logger2.getInstance().log(NetworkStateHelper.TAG, "Network connection lost");
        this.owner.updateState(NetworkStateHelper.getNetworkState(this.owner.networkInfo));
    }
}
