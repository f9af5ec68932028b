/*
 * Keeps the shared NetworkStateTracker list of usable networks and its state in step with
 * ConnectivityManager callbacks, posting an InternetConnectionEvent on the default EventBus after
 * each change. A network is appended once its capabilities show both internet and validation,
 * tagged as cellular, Wi-Fi or other, and a lost network is filtered out of the list. State is
 * AVAILABLE when the list is non-empty and UNAVAILABLE otherwise. The other callbacks leave the
 * tracker unchanged.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;

import com.zentevia.asiaplay.commonlib.util.CPLog;

import java.util.ArrayList;
import org.greenrobot.eventbus.EventBus;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public final class NetworkChangeCallback extends ConnectivityManager.NetworkCallback {
    @Override
    public final void onAvailable(Network network) {
        // The Kotlin null checks throw if the platform hands over a null argument.
        Intrinsics.checkNotNullParameter(network, "network");
        super.onAvailable(network);
        NetworkStateTracker networkStateTracker = NetworkStateTracker.INSTANCE;
        network.getNetworkHandle();
        int logLevel = CPLog.logLevel;
    }

    @Override
    public final void onBlockedStatusChanged(Network network, boolean blocked) {
        Intrinsics.checkNotNullParameter(network, "network");
        super.onBlockedStatusChanged(network, blocked);
    }

    @Override
    public final void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
        Intrinsics.checkNotNullParameter(network, "network");
        Intrinsics.checkNotNullParameter(networkCapabilities, "networkCapabilities");
        super.onCapabilitiesChanged(network, networkCapabilities);
        NetworkStateTracker networkStateTracker = NetworkStateTracker.INSTANCE;
        network.getNetworkHandle();
        int logLevel = CPLog.logLevel;
        NetworkStateTracker currentTracker = NetworkStateTracker.INSTANCE;
        // Capability 12 is NET_CAPABILITY_INTERNET and 16 is NET_CAPABILITY_VALIDATED; a network
        // lacking either is ignored until a later callback reports both.
        boolean hasInternet = networkCapabilities.hasCapability(12);
        boolean isValidated = networkCapabilities.hasCapability(16);
        Object entryToAdd = null;
        if (hasInternet && isValidated) {
            // Cellular is tested before Wi-Fi, so a network reporting both transports is recorded
            // as cellular.
            Object entry = networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ? new NetworkStateTracker.CellularNetwork(network) : networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ? new NetworkStateTracker.WifiNetwork(network) : new NetworkStateTracker.OtherNetwork(network);
            ArrayList networks = NetworkStateTracker.networks;
            if (networks.isEmpty()) {
                entryToAdd = entry;
            } else {
                // Only the newest entry is compared. A repeated callback for that network adds
                // nothing, while a handle that matches an older entry but not the last one is
                // appended again.
                NetworkStateTracker.NetworkEntry networkEntry = (NetworkStateTracker.NetworkEntry) CollectionsKt.last(networks);
                if (networkEntry.getHandle() != network.getNetworkHandle()) {
                    entryToAdd = entry;
                }
            }
            if (entryToAdd != null) {
                // An entry was just added, so the state computed next is always AVAILABLE, and on
                // this path the event is posted only when something was added.
                networks.add(entryToAdd);
                NetworkStateTracker.state = networks.isEmpty() ^ true ? NetworkStateTracker.NetworkState.AVAILABLE : NetworkStateTracker.NetworkState.UNAVAILABLE;
                EventBus.getDefault().post(new InternetConnectionEvent(NetworkStateTracker.isConnected()));
            }
        }
    }

    @Override
    public final void onLinkPropertiesChanged(Network network, LinkProperties linkProperties) {
        Intrinsics.checkNotNullParameter(network, "network");
        Intrinsics.checkNotNullParameter(linkProperties, "linkProperties");
        super.onLinkPropertiesChanged(network, linkProperties);
    }

    @Override
    public final void onLosing(Network network, int maxMsToLive) {
        Intrinsics.checkNotNullParameter(network, "network");
        super.onLosing(network, maxMsToLive);
        NetworkStateTracker networkStateTracker = NetworkStateTracker.INSTANCE;
        network.getNetworkHandle();
        int logLevel = CPLog.logLevel;
    }

    @Override
    public final void onLost(Network network) {
        Intrinsics.checkNotNullParameter(network, "network");
        super.onLost(network);
        NetworkStateTracker networkStateTracker = NetworkStateTracker.INSTANCE;
        network.getNetworkHandle();
        int logLevel = CPLog.logLevel;
        ArrayList networks = NetworkStateTracker.networks;
        NetworkMatcher networkMatcher = new NetworkMatcher(network, 1);
        Intrinsics.checkNotNullParameter(networks, "<this>");
        // The list is filtered in place with a NetworkMatcher built for the lost network, and the
        // state is then recomputed from what remains.
        MutableCollectionUtils.filterInPlace(networks, networkMatcher, false);
        NetworkStateTracker.INSTANCE.getClass();
        NetworkStateTracker.state = networks.isEmpty() ? NetworkStateTracker.NetworkState.UNAVAILABLE : NetworkStateTracker.NetworkState.AVAILABLE;
        // Unlike the capability path, the event is posted on every loss, even when no entry was
        // removed.
        EventBus.getDefault().post(new InternetConnectionEvent(NetworkStateTracker.isConnected()));
    }

    @Override
    public final void onUnavailable() {
        super.onUnavailable();
        NetworkStateTracker networkStateTracker = NetworkStateTracker.INSTANCE;
        int logLevel = CPLog.logLevel;
    }
}
