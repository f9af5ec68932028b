/*
 * Applies the layout's stored y fraction during a pre-draw pass, after removing the listener held
 * in the layout's preDrawListener field.
 */
package unnamed;

import android.view.ViewTreeObserver;

import com.zentevia.asiaplay.view.SlidingConstraintLayout;

public final class SlidingLayoutPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    public final SlidingConstraintLayout layout;

    public SlidingLayoutPreDrawListener(SlidingConstraintLayout layout) {
        this.layout = layout;
    }

    @Override
    public final boolean onPreDraw() {
        // The listener is removed before the fraction is applied, so this does not run again on
        // later frames.
        this.layout.getViewTreeObserver().removeOnPreDrawListener(this.layout.preDrawListener);
        this.layout.setYFraction(this.layout.yFractionValue);
        // Returning true lets the current frame go on to draw.
        return true;
    }
}
