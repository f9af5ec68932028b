package unnamed;

import android.view.ViewTreeObserver;

import com.zentevia.asiaplay.view.SlidingCoordinatorLayout;
import com.zentevia.asiaplay.widget.SlidingSwipeRefreshLayout;

/**
 * Applies a layout's pending Y fraction on the first pre-draw after it was registered, once the
 * layout has a height. It serves the sliding coordinator and swipe-refresh layouts.
 */
public final class YFractionPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final SlidingCoordinatorLayout coordinatorLayout;
    public final SlidingSwipeRefreshLayout swipeRefreshLayout;

    public YFractionPreDrawListener(SlidingCoordinatorLayout layout) {
        this.coordinatorLayout = layout;
        this.swipeRefreshLayout = null;
    }

    public YFractionPreDrawListener(SlidingSwipeRefreshLayout layout) {
        this.coordinatorLayout = null;
        this.swipeRefreshLayout = layout;
    }

    @Override
    public final boolean onPreDraw() {
        // Removes the layout's stored listener first, so the fraction is applied once per
        // registration.
        if (coordinatorLayout != null) {
            coordinatorLayout.getViewTreeObserver().removeOnPreDrawListener(coordinatorLayout.preDrawListener);
            coordinatorLayout.setYFraction(coordinatorLayout.pendingYFraction);
        } else {
            swipeRefreshLayout.getViewTreeObserver().removeOnPreDrawListener(swipeRefreshLayout.preDrawListener);
            swipeRefreshLayout.setYFraction(swipeRefreshLayout.yFraction);
        }
        return true;
    }
}
