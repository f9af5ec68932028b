/*
 * Moves each Rect edge linearly by fraction, truncating toward zero: left 0 to 100 at 0.25 gives
 * 25. With reusableRect null each call returns a new Rect. Once it is set, that Rect is changed
 * and returned every time, so earlier results change too.
 */
package unnamed;

import android.animation.TypeEvaluator;
import android.graphics.Rect;

public final class RectEvaluator implements TypeEvaluator {
    public Rect reusableRect;

    @Override
    public final Object evaluate(float fraction, Object startValue, Object endValue) {
        Rect startRect = (Rect) startValue;
        Rect endRect = (Rect) endValue;
        int left = startRect.left + ((int) ((endRect.left - startRect.left) * fraction));
        int top = startRect.top + ((int) ((endRect.top - startRect.top) * fraction));
        int right = startRect.right + ((int) ((endRect.right - startRect.right) * fraction));
        int bottom = startRect.bottom + ((int) ((endRect.bottom - startRect.bottom) * fraction));
        Rect rect = this.reusableRect;
        if (rect == null) {
            return new Rect(left, top, right, bottom);
        }
        rect.set(left, top, right, bottom);
        return rect;
    }
}
