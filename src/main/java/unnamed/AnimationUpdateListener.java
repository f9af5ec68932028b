/*
 * Adapts a ValueAnimator update listener to a ViewAnimatorCallback, handing it the bound view and
 * the running animator on every update.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

public final class AnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final ViewAnimatorCallback callback;
    public final View view;

    public AnimationUpdateListener(ViewAnimatorCallback callback, View view) {
        this.callback = callback;
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator it) {
        KotlinChecks.requireParam("it", it);
        this.callback.invoke(this.view, it);
    }
}
