/*
 * Animator listener whose four callbacks only apply Kotlin's non-null check to the animation
 * argument and otherwise do nothing, so attaching it changes no state.
 */
package unnamed;

import android.animation.Animator;
import kotlin.jvm.internal.Intrinsics;

public final class AnimationEventLogger implements Animator.AnimatorListener {
    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animation) {
        // Throws a NullPointerException that names "animation" if the framework passes null; the
        // other three callbacks behave the same way.
        Intrinsics.checkNotNullParameter(animation, "animation");
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationRepeat(Animator animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
    }
}
