/*
 * Animator listener that collapses a view to zero width and height when an animation starts, then
 * restores a stored size when the animation ends or is cancelled. At each of these points, it also
 * makes the owner's reminderLayout visible.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class RestoreSizeListener extends AnimatorListenerAdapter {

    public final ReminderAnimator owner;

    public final View target;

    /**
     * Height to restore; width below works the same way.
     */
    public final int height;

    public final int width;

    /**
     * height and width are the size to restore when the animation stops.
     */
    public RestoreSizeListener(ReminderAnimator reminderAnimator, View view, int height, int width) {
        this.owner = reminderAnimator;
        this.target = view;
        this.height = height;
        this.width = width;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        super.onAnimationCancel(animator);
        // Cancel restores the same size as end, so an interrupted animation does not leave the
        // view at zero size. The framework also calls onAnimationEnd after a cancel, and running
        // both is harmless because they set identical values.
        this.owner.reminderLayout.setVisibility(View.VISIBLE);
        this.target.getLayoutParams().height = this.height;
        this.target.getLayoutParams().width = this.width;
        View view = this.target;
        // Reassigning the same params object requests a new layout; changing its fields alone
        // would not re-measure the view.
        view.setLayoutParams(view.getLayoutParams());
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        this.owner.reminderLayout.setVisibility(View.VISIBLE);
        this.target.getLayoutParams().height = this.height;
        this.target.getLayoutParams().width = this.width;
        View view = this.target;
        view.setLayoutParams(view.getLayoutParams());
    }

    @Override
    public void onAnimationStart(Animator animator) {
        super.onAnimationStart(animator);
        this.owner.reminderLayout.setVisibility(View.VISIBLE);
        // The view starts at zero size until the animation changes it or it stops.
        this.target.getLayoutParams().height = 0;
        this.target.getLayoutParams().width = 0;
        View view = this.target;
        view.setLayoutParams(view.getLayoutParams());
    }
}
