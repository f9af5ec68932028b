/*
 * Animation listener that writes each animated value to an ImageView as its background colour.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.widget.ImageView;
import kotlin.jvm.internal.Intrinsics;

public final class ImageBackgroundUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final ImageView imageView;

    public ImageBackgroundUpdater(ImageView imageView) {
        super();
        this.imageView = imageView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
        Object animatedValue = animator.getAnimatedValue();
        // A null value is skipped; any other value must be an Integer, as produced by
        // ValueAnimator.ofArgb or ofInt, or the cast throws ClassCastException.
        if (animatedValue != null) {
            this.imageView.setBackgroundColor(((Integer) animatedValue).intValue());
        }
    }
}
