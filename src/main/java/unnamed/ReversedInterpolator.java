/*
 * Wraps a TimeInterpolator and mirrors its output.
 */
package unnamed;

import android.animation.TimeInterpolator;

public final class ReversedInterpolator implements TimeInterpolator {
    public final TimeInterpolator interpolator;

    public ReversedInterpolator(TimeInterpolator timeInterpolator) {
        this.interpolator = timeInterpolator;
    }

    /**
     * Returns the interpolator unchanged when z is true, and otherwise a reversing wrapper.
     */
    public static TimeInterpolator reverseUnless(boolean z, TimeInterpolator timeInterpolator) {
        return z ? timeInterpolator : new ReversedInterpolator(timeInterpolator);
    }

    @Override // android.animation.TimeInterpolator
    public final float getInterpolation(float f) {
        // Returns 1 minus the wrapped value: a wrapped 0.25 becomes 0.75. The input time itself is
        // not reversed.
        return 1.0f - this.interpolator.getInterpolation(f);
    }
}
