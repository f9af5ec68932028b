/*
 * One-shot pre-draw hook that applies a SlidingCoordinatorLayout's pending horizontal fraction
 * just before the layout draws.
 */
package unnamed;

import android.view.ViewTreeObserver;

import com.zentevia.asiaplay.view.SlidingCoordinatorLayout;

public final class LayoutPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final SlidingCoordinatorLayout layout;
    public LayoutPreDrawListener(SlidingCoordinatorLayout layout) {
        this.layout = layout;
    }
    @Override
    public final boolean onPreDraw() {
        SlidingCoordinatorLayout slidingCoordinatorLayout = layout;
        // Unregisters first so the fraction is applied only once; this works only if the layout's
        // preDrawListener field holds this same listener.
        slidingCoordinatorLayout.getViewTreeObserver().removeOnPreDrawListener(slidingCoordinatorLayout.preDrawListener);
        SlidingCoordinatorLayout slidingCoordinatorLayout2 = layout;
        slidingCoordinatorLayout2.setXFraction(slidingCoordinatorLayout2.pendingXFraction);

        // Returning true lets the current frame draw with the new fraction.
        return true;
    }
}
