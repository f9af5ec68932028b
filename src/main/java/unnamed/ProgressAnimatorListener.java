/*
 * On every animation frame, takes the animator's float value and updates the ring's colour from
 * it. It then applies the value as progress with false and calls invalidateSelf so the drawable is
 * redrawn with the new state.
 */
package unnamed;

import android.animation.ValueAnimator;

public final class ProgressAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final SpinnerDrawable.Ring ring;
    public final SpinnerDrawable drawable;

    public ProgressAnimatorListener(SpinnerDrawable drawable, SpinnerDrawable.Ring ring) {
        this.ring = ring;
        this.drawable = drawable;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        float progress = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        SpinnerDrawable.Ring ring = this.ring;
        SpinnerDrawable.updateColor(progress, ring);
        this.drawable.applyProgress(progress, ring, false);
        this.drawable.invalidateSelf();
    }
}
