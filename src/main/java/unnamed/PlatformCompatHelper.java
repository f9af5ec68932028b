/*
 * Static pass-throughs that forward one call unchanged to a RoutingSessionInfo.Builder or a
 * WindowInsets.Builder.
 */
package unnamed;

import android.graphics.Insets;
import android.media.RoutingSessionInfo;
import android.view.WindowInsets;

public final class PlatformCompatHelper {

    public static void clearTransferableRoutes(RoutingSessionInfo.Builder builder) {
        builder.clearTransferableRoutes();
    }

    public static void setInsets(WindowInsets.Builder builder, int type, Insets insets) {
        builder.setInsets(type, insets);
    }
}
