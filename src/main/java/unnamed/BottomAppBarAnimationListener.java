/*
 * Each animation start is first forwarded to the bar's N0, then the bar's B() view, when it is a
 * FloatingActionButton, gets its X translation set to BottomAppBar.w of the bar.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class BottomAppBarAnimationListener extends AnimatorListenerAdapter {
    public final BottomAppBar bottomAppBar;

    public BottomAppBarAnimationListener(BottomAppBar bottomAppBar) {
        this.bottomAppBar = bottomAppBar;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
        this.bottomAppBar.N0.onAnimationStart(animator);
        View view = this.bottomAppBar.B();
        // instanceof is false for null, so a null B() result leaves fab null and nothing is moved.
        FloatingActionButton fab = view instanceof FloatingActionButton ? (FloatingActionButton) view : null;
        if (fab != null) {
            fab.setTranslationX(BottomAppBar.w(this.bottomAppBar));
        }
    }
}
