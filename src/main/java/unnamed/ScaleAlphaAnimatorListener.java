/*
 * On each animation frame, sets the owner's translation X and its view's alpha from the animated
 * fraction.
 */
package unnamed;

import android.animation.ValueAnimator;

public final class ScaleAlphaAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    public final float startScale;
    public final float endScale;
    public final float startAlpha;
    public final float endAlpha;
    public final SwipeDismissTouchListener owner;

    public ScaleAlphaAnimatorListener(SwipeDismissTouchListener owner, float startScale, float endScale, float startAlpha, float endAlpha) {
        this.owner = owner;
        this.startScale = startScale;
        this.endScale = endScale;
        this.startAlpha = startAlpha;
        this.endAlpha = endAlpha;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // The end values are amounts added across the run, not targets. At fraction 1 the result
        // is start plus end, so startAlpha 1 with endAlpha -1 gives 0.
        final float scale = startScale + animation.getAnimatedFraction() * endScale;
        final float alpha = startAlpha + animation.getAnimatedFraction() * endAlpha;

        // The value called scale is applied as translation X.
        owner.setTranslationX(scale);
        owner.view.setAlpha(alpha);
    }
}
