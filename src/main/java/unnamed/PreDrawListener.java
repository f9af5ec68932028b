/*
 * Runs an action once, just before a view's next draw, then unregisters itself. attach registers
 * one listener both for pre-draw and for attach-state changes. onPreDraw removes both
 * registrations before running the action. Detaching from the window removes them without running
 * it. The cached ViewTreeObserver is refreshed on attach because a view's observer can change when
 * it is attached to a window.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

public final class PreDrawListener implements ViewTreeObserver.OnPreDrawListener, View.OnAttachStateChangeListener {
    public final Runnable action;
    public ViewTreeObserver observer;
    public final View view;

    public PreDrawListener(View view, Runnable runnable) {
        this.view = view;
        // Cached because a pre-draw listener must be removed from the observer it was added to.
        this.observer = view.getViewTreeObserver();
        this.action = runnable;
    }

    public static void attach(View view, Runnable runnable) {
        if (view == null) {
            throw new NullPointerException("view == null");
        }
        PreDrawListener preDrawListener = new PreDrawListener(view, runnable);
        view.getViewTreeObserver().addOnPreDrawListener(preDrawListener);
        view.addOnAttachStateChangeListener(preDrawListener);
    }

    @Override
    public final boolean onPreDraw() {
        // A dead observer throws on use, so removal then goes through the view's current observer
        // instead.
        if (this.observer.isAlive()) {
            this.observer.removeOnPreDrawListener(this);
        } else {
            this.view.getViewTreeObserver().removeOnPreDrawListener(this);
        }
        this.view.removeOnAttachStateChangeListener(this);
        this.action.run();
        // Returning true lets the current draw proceed after the action runs.
        return true;
    }

    @Override
    public final void onViewAttachedToWindow(View view) {
        this.observer = view.getViewTreeObserver();
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
        if (this.observer.isAlive()) {
            this.observer.removeOnPreDrawListener(this);
        } else {
            this.view.getViewTreeObserver().removeOnPreDrawListener(this);
        }
        this.view.removeOnAttachStateChangeListener(this);
    }
}
