/*
 * Builds and checks color state lists for ripples. createRippleColorStateList reads colors for the
 * selected-pressed, focused and pressed states from a source list and doubles their alpha.
 * sanitizeRippleColor turns null into a transparent list and warns on older APIs about a
 * transparent default color. isEnabledAndActive tests whether a state set contains the required
 * combination of attributes.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;
import android.util.StateSet;

public final class RippleColors {
    public static final int[] STATE_PRESSED = {android.R.attr.state_pressed};
    public static final int[] STATE_FOCUSED = {android.R.attr.state_focused};
    public static final int[] STATE_SELECTED_PRESSED = {android.R.attr.state_selected, android.R.attr.state_pressed};
    public static final int[] STATE_SELECTED = {android.R.attr.state_selected};
    public static final int[] STATE_ENABLED_PRESSED = {android.R.attr.state_enabled, android.R.attr.state_pressed};
    public static final String TAG = RippleColors.class.getSimpleName();

    public static ColorStateList createRippleColorStateList(ColorStateList colorStateList) {
        // Order matters because ColorStateList uses the first spec that matches, so selected wins
        // over focused, and StateSet.NOTHING placed last matches every remaining state.
        int[][] iArr = new int[3][];
        int[] iArr2 = new int[3];
        iArr[0] = STATE_SELECTED;
        // The selected entry takes the source color for selected-and-pressed, not for plain
        // selected.
        iArr2[0] = getColorWithDoubledAlpha(colorStateList, STATE_SELECTED_PRESSED);
        iArr[1] = STATE_FOCUSED;
        iArr2[1] = getColorWithDoubledAlpha(colorStateList, STATE_FOCUSED);
        iArr[2] = StateSet.NOTHING;
        // The catch-all entry takes the source's pressed color.
        iArr2[2] = getColorWithDoubledAlpha(colorStateList, STATE_PRESSED);
        return new ColorStateList(iArr, iArr2);
    }

    public static int getColorWithDoubledAlpha(ColorStateList colorStateList, int[] iArr) {
        // A null source list yields color 0, which stays 0 after its alpha is doubled.
        int defaultColor = colorStateList != null ? colorStateList.getColorForState(iArr, colorStateList.getDefaultColor()) : 0;
        // Alpha is doubled and capped at 255; for example, alpha 100 becomes 200 and alpha 200
        // becomes 255.
        return ColorAlphaUtils.withAlpha(defaultColor, Math.min(Color.alpha(defaultColor) * 2, 255));
    }

    public static ColorStateList sanitizeRippleColor(ColorStateList colorStateList) {
        if (colorStateList == null) {
            return ColorStateList.valueOf(0);
        }
        // On API 27 and below, the warning fires when the default color is fully transparent but
        // the enabled-pressed color is not; the list is returned unchanged either way.
        if (Build.VERSION.SDK_INT <= 27 && Color.alpha(colorStateList.getDefaultColor()) == 0 && Color.alpha(colorStateList.getColorForState(STATE_ENABLED_PRESSED, 0)) != 0) {
            Log.w(TAG, "Use a non-transparent color for the default color as it will be used to finish ripple animations.");
        }
        return colorStateList;
    }

    public static boolean isEnabledAndActive(int[] iArr) {
        boolean z = false;
        boolean z2 = false;
        for (int i : iArr) {
            if (i == 16842910) {
                z = true;
            } else if (i == 16842908 || i == 16842919 || i == 16843623) {
                z2 = true;
            }
        }
        // True only when the set holds the first checked value and also at least one of the other
        // three.
        return z && z2;
    }
}
