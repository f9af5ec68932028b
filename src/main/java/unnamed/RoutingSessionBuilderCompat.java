/*
 * Adds the route id str to a RoutingSessionInfo.Builder's transferable routes through a single
 * static call.
 */
package unnamed;

import android.media.RoutingSessionInfo;

public final class RoutingSessionBuilderCompat {
    public static void addTransferableRoute(RoutingSessionInfo.Builder builder, String str) {
        builder.addTransferableRoute(str);
    }
}
