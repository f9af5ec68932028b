/*
 * Animates the tab indicator by cross-fading rather than sliding. As the swipe offset goes from 0
 * to 1, the indicator fades out on the start tab and fades back in on the end tab.
 */
package unnamed;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.tabs.TabLayout;

public final class FadeIndicatorInterpolator extends com.google.android.material.tabs.a {
    @Override // com.google.android.material.tabs.a
    public final void b(TabLayout tabLayout, View startView, View endView, float offset, Drawable drawable) {
        float alphaFraction;
        RectF indicatorBounds = com.google.android.material.tabs.a.a(tabLayout, offset < 0.5f ? startView : endView);
        // Fade out over the first half of the swipe, fade in over the second half
        if (offset < 0.5f) {
            alphaFraction = AnimationUtils2.lerpInRange(1.0f, 0.0f, 0.0f, 0.5f, offset);
        } else {
            alphaFraction = AnimationUtils2.lerpInRange(0.0f, 1.0f, 0.5f, 1.0f, offset);
        }
        // Only left and right come from the chosen tab; top and bottom keep the drawable's current
        // bounds.
        drawable.setBounds((int) indicatorBounds.left, drawable.getBounds().top, (int) indicatorBounds.right, drawable.getBounds().bottom);
        // The int cast truncates, so a fraction of 0.5 gives alpha 127.
        drawable.setAlpha((int) (alphaFraction * 255.0f));
    }
}
