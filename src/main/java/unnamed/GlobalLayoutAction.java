/*
 * Global-layout listener whose action depends on kind: kind 0 refreshes a BreathSkeletonLayout's
 * animation state, and any other kind runs a LayoutTask. The target must match the kind, or the
 * cast fails on the next layout pass.
 */
package unnamed;

import android.view.ViewTreeObserver;

import com.zentevia.asiaplay.commonlib.skeletonscreen.BreathSkeletonLayout;

public final class GlobalLayoutAction implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int kind;
    public final Object target;

    public GlobalLayoutAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onGlobalLayout() {
        Object target = this.target;
        switch (this.kind) {
            case 0: {
                BreathSkeletonLayout layout = (BreathSkeletonLayout) target;
                layout.updateAnimationState();
                return;
            }
            default: {
                LayoutTask task = (LayoutTask) target;
                task.execute();
                return;
            }
        }
    }
}
