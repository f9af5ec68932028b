/*
 * Forwards every scroll change reported by the view tree to updateAnimationState on the captured
 * BreathSkeletonLayout; the listener keeps no state of its own.
 */
package unnamed;

import android.view.ViewTreeObserver;

import com.zentevia.asiaplay.commonlib.skeletonscreen.BreathSkeletonLayout;

public final class SkeletonScrollListener implements ViewTreeObserver.OnScrollChangedListener {
    public final BreathSkeletonLayout skeletonLayout;

    public SkeletonScrollListener(BreathSkeletonLayout skeletonLayout) {
        this.skeletonLayout = skeletonLayout;
    }

    @Override
    public final void onScrollChanged() {
        skeletonLayout.updateAnimationState();
    }
}
