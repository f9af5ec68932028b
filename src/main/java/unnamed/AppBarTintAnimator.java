/*
 * Animates an app bar's fill color between two tints. On each frame it blends the default colors
 * of the start and end color lists by the animator's current value. It sets the result as the fill
 * of the shared shape and may tint the app bar's Q drawable. It then calls each entry in the app
 * bar's M list.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.res.ColorStateList;

import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;

public final class AppBarTintAnimator implements ValueAnimator.AnimatorUpdateListener {
    public final AppBarLayout appBar;
    public final ColorStateList startTint;
    public final ColorStateList endTint;
    public final TintableShape colorHolder;
    public final Integer targetColor;

    public AppBarTintAnimator(AppBarLayout appBarLayout, ColorStateList startTintColors, ColorStateList endTintColors, TintableShape materialShapeDrawable, Integer targetColor) {
        this.appBar = appBarLayout;
        this.startTint = startTintColors;
        this.endTint = endTintColors;
        this.colorHolder = materialShapeDrawable;
        this.targetColor = targetColor;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        AppBarLayout appBarLayout = this.appBar;
        ArrayList arrayList = appBarLayout.M;

        // The animator must produce Float values, or this cast throws ClassCastException.
        float f = ((Float)animator.getAnimatedValue()).floatValue();
        // Only the default color of each list is blended, so any state-specific colors in the
        // lists are ignored.
        int startColor = this.startTint.getDefaultColor();
        int endColor = this.endTint.getDefaultColor();
        int color = ColorBlend.blend(f, startColor, endColor);
        ColorStateList tint = ColorStateList.valueOf((int)color);

        TintableShape shapeHolder = this.colorHolder;
        shapeHolder.setFillColor(tint);

        if (appBarLayout.Q != null) {
            Integer currentColor = com.zentevia.asiaplay.R;
            // Q is tinted only when the looked-up value is non-null and equals targetColor;
            // otherwise only the shape fill changes.
            if ((currentColor != null) && currentColor.equals(this.targetColor)) {
                appBarLayout.Q.setTint(color);
            }
        }

        if (!arrayList.isEmpty()) {
            for (Object listener : arrayList) {
                AppBarLayout.e call = (AppBarLayout.e)listener;
                // The check reads the shared shape state, so on a given frame every entry is
                // called or none is.
                if (shapeHolder.state.fillColor != null) {
                    call.a();
                }
            }
        }
    }
}
