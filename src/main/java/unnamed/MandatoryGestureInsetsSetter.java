/*
 * Sets a WindowInsets builder's mandatory system gesture insets to the given insets.
 */
package unnamed;

import android.graphics.Insets;
import android.view.WindowInsets;

public final class MandatoryGestureInsetsSetter {
    public static void applyMandatoryGestureInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setMandatorySystemGestureInsets(insets);
    }
}
