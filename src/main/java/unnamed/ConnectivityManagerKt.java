package unnamed;

import android.net.ConnectivityManager;
import android.net.Network;

public final class ConnectivityManagerKt
{
    /**
     * Returns the default active network, or null when there is none.
     */
    public static final Network getActiveNetworkCompat(final ConnectivityManager connectivityManager) {
        y84.e("<this>", connectivityManager);
        return connectivityManager.getActiveNetwork();
    }
}
