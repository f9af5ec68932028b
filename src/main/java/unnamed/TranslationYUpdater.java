/*
 * Animator callback that copies the animated value into a view's translationY; the animator must
 * produce Float values or the cast fails.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

public final class TranslationYUpdater implements TrackOutputHolder.SharedDefaults, ViewPropertyUpdater.Listener {
    /**
     * Returns the builder's whole content, including anything appended before this call.
     */
    public static String concat(StringBuilder stringBuilder, String str, String str2) {
        stringBuilder.append(str);
        stringBuilder.append(str2);
        return stringBuilder.toString();
    }

    @Override
    public void applyTranslationY(ValueAnimator valueAnimator, View view) {
        view.setTranslationY((Float) valueAnimator.getAnimatedValue());
    }
}
