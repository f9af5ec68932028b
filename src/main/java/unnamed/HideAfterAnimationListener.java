/*
 * Marks the owner's host as not showing once an animation finishes.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class HideAfterAnimationListener extends AnimatorListenerAdapter {

    public final AnimatedOwner owner;

    public HideAfterAnimationListener(AnimatedOwner animationOwner) {
        owner = animationOwner;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // Only the end callback is overridden, so nothing changes when the animation starts.
        owner.host.setShowing(false);
    }
}
