/*
 * Serves two roles. As an animation listener it sets a view's X and Y scale to the animator's
 * current Float. As a Mapper it returns the simple class name of the object that
 * StreamExtractor.copy() yields.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

public final class AnimatedScaleUpdater implements Mapper, ViewAnimations.UpdateListener {

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator, View view) {
        Float f = (Float) valueAnimator.getAnimatedValue();
        view.setScaleX(f.floatValue());
        view.setScaleY(f.floatValue());
    }

    @Override
    public Object apply(Object obj) {
        StreamExtractor streamExtractor = (StreamExtractor) obj;
        Object layoutManager = streamExtractor.copy();
        return layoutManager.getClass().getSimpleName();
    }
}
