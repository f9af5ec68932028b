/*
 * Animator listener that recolours a drawer's scrim on each animation frame.
 */
package unnamed;

import android.animation.ValueAnimator;

import androidx.drawerlayout.widget.DrawerLayout;

public final class DrawerScrimListener implements ValueAnimator.AnimatorUpdateListener {
    public final DrawerLayout drawer;

    public DrawerScrimListener(DrawerLayout drawer) {
        this.drawer = drawer;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        int scrimAlpha = ColorAlpha.scrimAlpha;
        // The alpha comes from Interpolation.lerp over the animated fraction between
        // ColorAlpha.scrimAlpha and 0, and is applied to a fixed base colour constant.
        int scrimColor = ColorAlphaUtils.withAlpha(-1728053248, Interpolation.lerp(valueAnimator.getAnimatedFraction(), scrimAlpha, 0));
        drawer.setScrimColor(scrimColor);
    }
}
