/*
 * Holds a list of entries plus a current animator field, and attaches one shared end listener to
 * each animator passed to addAnimator.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

import java.util.ArrayList;

public final class AnimationTracker {

    public final ArrayList<AnimatorEntry> listeners = new ArrayList<>();

    public ValueAnimator animator = null;

    public final AnimatorListenerAdapter animatorListener = new AnimatorListenerAdapter() {
        @Override
        public final void onAnimationEnd(Animator anim) {
            // Clears the field only if the animator that ended is the one still stored, so an
            // older animator ending late leaves a newer one in place.
            if (animator == anim) {
                animator = null;
            }
        }
    };

    public final void addAnimator(int[] keys, ValueAnimator animator1) {
        AnimatorEntry info = new AnimatorEntry();
        animator1.addListener(animatorListener);
        listeners.add(info);
    }

    public static final class AnimatorEntry {

    }
}
