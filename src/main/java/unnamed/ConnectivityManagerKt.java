/*
 * Static form of a Kotlin extension that rejects a null receiver and returns the manager's active
 * network, which is null when none is active.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.net.Network;
import kotlin.jvm.internal.Intrinsics;

public final class ConnectivityManagerKt
{
    public static final Network getActiveNetworkCompat(final ConnectivityManager connectivityManager) {
        Intrinsics.checkNotNullParameter(connectivityManager, "<this>");
        return connectivityManager.getActiveNetwork();
    }
}
