/*
 * Corner size equal to a fraction of a rectangle's shorter side; two instances are equal when
 * their fractions are equal.
 */
package unnamed;

import android.graphics.RectF;

import java.util.Arrays;

public final class PercentCornerSize implements CornerSizeProvider {
    public final float percent;

    public PercentCornerSize(float f) {
        this.percent = f;
    }

    @Override // unnamed.CornerSizeProvider
    public final float getCornerSize(RectF rectF) {
        // For example, a 200x100 rectangle with percent 0.5 gives min(200, 100) * 0.5 = 50.
        return Math.min(rectF.width(), rectF.height()) * this.percent;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PercentCornerSize)) {
            return false;
        }
        return this.percent == ((PercentCornerSize) obj).percent;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{Float.valueOf(this.percent)});
    }
}
