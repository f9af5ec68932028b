/*
 * Animator listener that calls the bottom app bar's J method with the stored menu view, alignment
 * mode and overflow flag, plus false, once the animation ends without having been cancelled.
 * Android calls onAnimationEnd after onAnimationCancel too, so the cancel callback sets a flag
 * that the end callback checks.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.appcompat.widget.ActionMenuView;

import com.google.android.material.bottomappbar.BottomAppBar;

public final class BottomBarAnimationListener extends AnimatorListenerAdapter {
    /**
     * Set by onAnimationCancel and never cleared, so after one cancel this instance never runs the
     * end action.
     */
    public boolean cancelled;
    public final BottomAppBar bottomAppBar;
    public final ActionMenuView actionMenuView;
    public final boolean hideOverflow;
    public final int menuAlignmentMode;

    public BottomBarAnimationListener(BottomAppBar bottomAppBar, ActionMenuView actionMenuView, int menuAlignmentMode, boolean hideOverflow) {
        this.bottomAppBar = bottomAppBar;
        this.actionMenuView = actionMenuView;
        this.menuAlignmentMode = menuAlignmentMode;
        this.hideOverflow = hideOverflow;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        this.cancelled = true;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        if (!this.cancelled) {
            this.bottomAppBar.J(this.actionMenuView, this.menuAlignmentMode, this.hideOverflow, false);
        }
    }
}
