/*
 * Darkens ViewPager2 pages as they move away from the centre by raising the alpha of a dim overlay
 * view.
 */
package unnamed;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.zentevia.asiaplay.R;

public final class DimOverlayPageTransformer implements ViewPager2.PageTransformer {
    @Override
    public final void transformPage(View page, float position) {
        View overlay = page.findViewById(R.id.dim_overlay);
        if (overlay != null) {
            // Alpha grows with distance from the centre: position -0.6 gives 0.3, and position 2
            // gives 1.0, which is clamped to 0.5.
            float scaled = Math.abs(position) * 0.5F;
            float alpha = MathHelpers.clamp(scaled, 0.0F, 0.5F);
            overlay.setAlpha(alpha);
        }
    }
}
