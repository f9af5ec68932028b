/*
 * Animator listener that copies each animated Float into the drawable's i field. It invalidates
 * the drawable only when the value changed, skipping redraws for repeated frames.
 */
package unnamed;

import android.animation.ValueAnimator;

public final class ProgressDrawableUpdater implements ValueAnimator.AnimatorUpdateListener {
    
    public final t82 drawable;

    
    public ProgressDrawableUpdater(t82 drawable) {
        this.drawable = drawable;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        t82 drawable = this.drawable;
        if (drawable.i != floatValue) {
            drawable.i = floatValue;
            drawable.invalidateSelf();
        }
    }
}
