/*
 * Ties an animation's lifecycle to a circular-reveal view: the animation's start calls the view's
 * a method and its end calls b, so each run is bracketed by that pair of calls.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class CircularRevealAnimatorListener extends AnimatorListenerAdapter {

    public final com.google.android.material.circularreveal.c circularRevealView;

    public CircularRevealAnimatorListener(com.google.android.material.circularreveal.c circularRevealView) {
        super();
        this.circularRevealView = circularRevealView;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        circularRevealView.b();
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        circularRevealView.a();
    }
}
