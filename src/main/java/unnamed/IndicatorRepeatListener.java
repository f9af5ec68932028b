/*
 * On each repeat of the indicator animation, advances the shared IndicatorState's cycle index
 * through its spec values.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class IndicatorRepeatListener extends AnimatorListenerAdapter {
    public final IndicatorState progressState;

    public IndicatorRepeatListener(IndicatorState indicatorState) {
        this.progressState = indicatorState;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationRepeat(Animator animator) {
        super.onAnimationRepeat(animator);
        IndicatorState indicatorState = this.progressState;
        // Steps four entries ahead and wraps, e.g. with 6 values index 4 becomes (4 + 4) % 6 = 2;
        // an empty values array throws ArithmeticException.
        indicatorState.cycleIndex = (indicatorState.cycleIndex + 4) % indicatorState.spec.values.length;
    }
}
