/*
 * Contract for an animation built on an AnimatorSet, exposing lifecycle calls plus its current
 * state and running flag.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;

public interface AnimationController {
    void finish();

    void onAnimationStart(Animator animator);

    void prepare();

    void reset();

    AnimatorSet getAnimatorSet();

    int getState();

    boolean isRunning();
}
