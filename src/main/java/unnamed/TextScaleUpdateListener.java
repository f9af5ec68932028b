/*
 * Applies each animated value to the TextView's horizontal and vertical scale together; the
 * animator must produce Float values, or the cast fails.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.widget.TextView;

public final class TextScaleUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final TextView textView;

    public TextScaleUpdateListener(TextView textView) {
        super();
        this.textView = textView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator updatedAnimation) {
        float scale = (Float) updatedAnimation.getAnimatedValue();
        textView.setScaleX(scale);
        textView.setScaleY(scale);
    }
}
