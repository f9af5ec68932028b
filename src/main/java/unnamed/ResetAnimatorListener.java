/*
 * Restores a swiped view once its animation ends: it passes the view to the dismiss callback's
 * click listener, if one is set, then resets alpha and horizontal translation and puts back the
 * saved layout height.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

public final class ResetAnimatorListener extends AnimatorListenerAdapter {

    public final SwipeDismissTouchListener holder;
    public final ViewGroup.LayoutParams originalParams;
    public final int originalHeight;

    public ResetAnimatorListener(SwipeDismissTouchListener holder, ViewGroup.LayoutParams originalParams, int originalHeight) {
        this.holder = holder;
        this.originalParams = originalParams;
        this.originalHeight = originalHeight;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        SwipeDismissTouchListener swipeDismissTouchListener = holder;
        DismissCallbacks dismissCallback = swipeDismissTouchListener.callback;
        View mView = swipeDismissTouchListener.view;
        if (dismissCallback.clickHolder.getClickListener() != null) {
            dismissCallback.clickHolder.getClickListener().onClick(mView);
        }
        mView.setAlpha(1.0f);
        mView.setTranslationX(0.0f);
        // The height is written into the saved params and reapplied with setLayoutParams so the
        // view is laid out again at originalHeight.
        this.originalParams.height = this.originalHeight;
        mView.setLayoutParams(this.originalParams);
    }
}
