/*
 * Forwards animator start, cancel and end events to three optional callbacks. Each callback
 * receives its own view and animator, captured at construction, rather than the animator reported
 * by the event. Repeat events are ignored.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;
import kotlin.jvm.functions.Function2;

public final class ViewAnimatorListener implements Animator.AnimatorListener {
    public final View cancelView;
    public final ValueAnimator cancelAnimator;
    public final View startView;
    public final ValueAnimator startAnimator;
    public final View endView;
    public final Function2 cancelCallback;
    public final Function2 startCallback;
    public final View view;
    public final ValueAnimator endAnimator;
    public final Function2 endCallback;

    /**
     * The animator parameter is not stored, and view is kept apart from the three view/animator
     * pairs used by the callbacks.
     */
    public ViewAnimatorListener(View view, ValueAnimator animator, Function2 endCallback, View endView, ValueAnimator endAnimator, Function2 cancelCallback, View cancelView, ValueAnimator cancelAnimator, Function2 startCallback, View startView, ValueAnimator startAnimator) {
        this.view = view;
        this.endCallback = endCallback;
        this.endView = endView;
        this.endAnimator = endAnimator;
        this.cancelCallback = cancelCallback;
        this.cancelView = cancelView;
        this.cancelAnimator = cancelAnimator;
        this.startCallback = startCallback;
        this.startView = startView;
        this.startAnimator = startAnimator;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        if (startCallback != null) {
            this.startCallback.invoke(this.startView, startAnimator);
        }

    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        // Android's Animator.cancel also delivers onAnimationEnd afterwards, so a canceled
        // animation runs cancelCallback and then endCallback.
        if (cancelCallback != null) {
            cancelCallback.invoke(cancelView, cancelAnimator);
        }

    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // Runs both after normal completion and after a cancel.
        if (endCallback != null) {
            this.endCallback.invoke(this.endView, endAnimator);
        }

    }

    /**
     * Repeats deliver no callback.
     */
    @Override
    public final void onAnimationRepeat(Animator animator) {
    }
}
