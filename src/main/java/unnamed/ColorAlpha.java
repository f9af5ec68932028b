/*
 * Holds one alpha value, taken once at class load from a fixed packed color constant.
 */
package unnamed;

import android.graphics.Color;

public final class ColorAlpha {
    public static final int scrimAlpha = Color.alpha(-1728053248);
}
