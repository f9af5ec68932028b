/*
 * Forwards each animator frame's float value, together with an offset fixed at construction, to
 * the target.
 */
package unnamed;

import android.animation.ValueAnimator;

public final class FloatUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final AnimatedTarget target;
    public final float offset;

    public FloatUpdateListener(AnimatedTarget animatedView, float referenceHeight) {
        this.target = animatedView;
        this.offset = referenceHeight;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator it) {
        // Unboxes the animated value as a Float, so it throws if the animator is not producing
        // floats.
        float animatedValue = (Float) it.getAnimatedValue();
        // The offset never changes between frames; only the animated value varies.
        target.applyAnimatedValue(animatedValue, this.offset);
    }
}
