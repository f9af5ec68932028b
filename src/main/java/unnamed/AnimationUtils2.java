/*
 * Shared interpolator instances plus small helpers that blend between two values by a fraction.
 * lerpInRange clamps to the end values outside a sub-range of fractions and rescales the fraction
 * inside it before passing it to lerp.
 */
package unnamed;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

public final class AnimationUtils2 {
    public static final LinearInterpolator LINEAR_INTERPOLATOR = new LinearInterpolator();
    public static final FastOutSlowInCurve FAST_OUT_SLOW_IN = new FastOutSlowInCurve();
    public static final FastOutLinearInCurve FAST_OUT_LINEAR_IN = new FastOutLinearInCurve();
    public static final LinearOutSlowInCurve LINEAR_OUT_SLOW_IN = new LinearOutSlowInCurve();
    public static final DecelerateInterpolator DECELERATE_INTERPOLATOR = new DecelerateInterpolator();

    public static float lerp(float startValue, float endValue, float fraction) {
        // Delegates with arguments ordered end, start, fraction, start.
        return FileEntryParser.lerp(endValue, startValue, fraction, startValue);
    }

    public static float lerpInRange(float startValue, float endValue, float startFraction, float endFraction, float fraction) {
        if (fraction <= startFraction) {
            return startValue;
        }
        if (fraction >= endFraction) {
            return endValue;
        }
        // Maps the sub-range onto 0..1: with startFraction 0.2, endFraction 0.6 and fraction 0.4,
        // lerp gets (0.4 - 0.2) / 0.4 = 0.5. The checks above keep the divisor positive when
        // endFraction is above startFraction.
        return lerp(startValue, endValue, (fraction - startFraction) / (endFraction - startFraction));
    }

    /**
     * Fraction comes first here, unlike lerp.
     */
    public static int lerpRounded(float fraction, int startValue, int endValue) {
        // Example: fraction 0.5, start 10, end 20 gives round(5) + 10 = 15.
        return Math.round(fraction * (endValue - startValue)) + startValue;
    }
}
