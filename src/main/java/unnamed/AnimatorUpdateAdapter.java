/*
 * Bridges a ValueAnimator to a FloatValueListener: on each animation frame the animated value is
 * unboxed to a float and forwarded.
 */
package unnamed;

import android.animation.ValueAnimator;

public final class AnimatorUpdateAdapter implements ValueAnimator.AnimatorUpdateListener {
    public final FloatValueListener targetListener;

    public AnimatorUpdateAdapter(FloatValueListener targetListener) {
        FloatValueListener floatValueListener = targetListener;
        this.targetListener = floatValueListener;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The cast assumes a float animator; any other value type throws ClassCastException.
        float f = (Float) valueAnimator.getAnimatedValue();
        this.targetListener.onValueUpdate(f);
    }
}
