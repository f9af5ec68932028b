/*
 * Static helper that sets system gesture insets on a WindowInsets.Builder, an API that requires
 * API level 29.
 */
package unnamed;

import android.graphics.Insets;
import android.view.WindowInsets;

public final class GestureInsetsHelper {
    public static void setSystemGestureInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setSystemGestureInsets(insets);
    }
}
