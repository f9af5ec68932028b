/*
 * Drawable whose static helpers compute a shadow offset and radius, adding (1 − cos 45°) ×
 * cornerRadius when corners are included. Its drawing methods are empty, and it reports
 * translucent opacity.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public final class ShadowDrawable extends Drawable {
    public static final double COS_45_DEGREES;

    static {
        double radians = Math.toRadians(45.0d);
        COS_45_DEGREES = Math.cos(radians);
    }

    public static final float computeShadowOffset(float base, float cornerRadius, boolean useCorners) {
        // For example, base 4 and cornerRadius 10 with corners give 4 + 0.2929 × 10 ≈ 6.93, while
        // without corners the result stays 4.
        return useCorners ? (float) (base + ((1 - COS_45_DEGREES) * cornerRadius)) : base;
    }

    public static final float computeShadowRadius(float base, float cornerRadius, boolean useCorners) {
        // The radius is 1.5 × base plus the same corner term, so base 4 and cornerRadius 10 give 6
        // + 2.93 ≈ 8.93.
        return useCorners ? (float) ((base * 1.5f) + ((1 - COS_45_DEGREES) * cornerRadius)) : base * 1.5f;
    }

    @Override
    public void draw(Canvas canvas) {
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
