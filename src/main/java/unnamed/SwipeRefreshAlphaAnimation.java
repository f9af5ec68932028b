/*
 * Animation that moves a swipe-refresh layout's progress drawable alpha linearly from fromAlpha to
 * toAlpha as interpolated time goes from 0 to 1.
 */
package unnamed;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class SwipeRefreshAlphaAnimation extends Animation {
    public final int fromAlpha;
    public final SwipeRefreshLayout refreshLayout;
    public final int toAlpha;

    public SwipeRefreshAlphaAnimation(SwipeRefreshLayout swipeRefreshLayout, int i, int i2) {
        this.refreshLayout = swipeRefreshLayout;
        this.fromAlpha = i;
        this.toAlpha = i2;
    }

    @Override // android.view.animation.Animation
    public final void applyTransformation(float f, Transformation transformation) {
        ProgressDrawable progressDrawable = this.refreshLayout.U;
        int i = this.fromAlpha;
        // The result is truncated to int, e.g. from 76 to 255 at time 0.5 gives 179*0.5+76 =
        // 165.5, set as 165.
        progressDrawable.setAlpha((int) (((this.toAlpha - i) * f) + i));
    }
}
