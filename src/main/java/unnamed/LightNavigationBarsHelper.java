/*
 * Clears the light navigation bar appearance: value 0 under mask 16 turns off only that bit.
 */
package unnamed;

import android.view.WindowInsetsController;

public final class LightNavigationBarsHelper {

    public static void noop() {
    }

    // 16 is WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS
    public static void clearLightNavigationBars(WindowInsetsController windowInsetsController) {
        windowInsetsController.setSystemBarsAppearance(0, 16);
    }
}
