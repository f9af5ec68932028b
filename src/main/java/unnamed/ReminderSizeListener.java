/*
 * Animation listener that resizes one view on each frame, setting its layout height and width to
 * the stored full sizes multiplied by the animator's current float value.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

/** Scales the view's size by the animated fraction. */
public final class ReminderSizeListener implements ValueAnimator.AnimatorUpdateListener {
    public final View view;
    public final int height;
    public final int width;

    public ReminderSizeListener(View view, int height, int width) {
        this.view = view;
        this.height = height;
        this.width = width;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Float values, because the animated value is cast to Float.
        float fraction = (Float) animation.getAnimatedValue();
        View view = this.view;
        // The int cast truncates: a 301 px height at fraction 0.5 gives 150 px, and fraction 0
        // gives 0.
        view.getLayoutParams().height = (int) (height * fraction);
        view.getLayoutParams().width = (int) (width * fraction);
        view.setLayoutParams(view.getLayoutParams());
    }
}
