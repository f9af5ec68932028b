/*
 * Tints surface-coloured backgrounds by elevation, using theme values read once in the
 * constructor. applyOverlay returns the colour unchanged when overlays are disabled, or when the
 * colour with alpha forced to 255 differs from the surface colour. Otherwise it layers the overlay
 * colour at a strength that grows logarithmically with elevation. It may then composite the accent
 * colour over that and restores the input alpha.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;

public final class ElevationOverlayHelper {
    /**
     * Math.round of this value gives 5, the alpha applied to the accent colour in applyOverlay.
     */
    public static final int OVERLAY_OPACITY = (int) Math.round(5.1000000000000005);
    public final int accentColor;
    public final boolean enabled;
    public final int overlayColor;
    public final int surfaceColor;
    public final float density;

    public ElevationOverlayHelper(Context context) {
        this.enabled = ThemeAttributes.resolveBoolean(ThemeAttrIds.elevationOverlayEnabled, context, false);
        this.overlayColor = ThemeColors.resolveColor(context, ThemeAttrIds.elevationOverlayColor, 0);
        this.accentColor = ThemeColors.resolveColor(context, ThemeAttrIds.elevationOverlayAccentColor, 0);
        this.surfaceColor = ThemeColors.resolveColor(context, ThemeAttrIds.colorSurface, 0);
        this.density = context.getResources().getDisplayMetrics().density;
    }

    // Blends the overlay colour into a surface-coloured background according to the elevation.
    public final int applyOverlay(int color, float elevation) {
        if (this.enabled && ColorAlphaUtils.withAlpha(color, 255) == this.surfaceColor) {
            float overlayAlphaFraction;
            if (!(this.density <= 0.0F) && !(elevation <= 0.0F)) {
                // Elevation is divided by density first. E.g. elevation 4 at density 2 gives
                // log1p(2) ≈ 1.099, times 4.5 plus 2 ≈ 6.94, a fraction of about 0.069. The
                // fraction is capped at 1.0.
                overlayAlphaFraction = Math.min(((float) Math.log1p(elevation / this.density) * 4.5F + 2.0F) / 100.0F, 1.0F);
            } else {
                overlayAlphaFraction = 0.0F;
            }
            int alpha = Color.alpha(color);
            int backgroundColor = ThemeColors.layer(overlayAlphaFraction, ColorAlphaUtils.withAlpha(color, 255), this.overlayColor);
            // The accent colour is only laid on when some overlay was applied and an accent colour
            // is set.
            if (overlayAlphaFraction > 0.0F && this.accentColor != 0) {
                backgroundColor = ColorAlphaUtils.composite(ColorAlphaUtils.withAlpha(this.accentColor, OVERLAY_OPACITY), backgroundColor);
            }
            color = ColorAlphaUtils.withAlpha(backgroundColor, alpha);
        }
        return color;
    }

}
