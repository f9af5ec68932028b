/*
 * Hides the reminder panel with a 400 ms shrink. A value animator runs from 1 to 0, a
 * ReminderSizeListener scales the inner view's width and height by that value, and on end or
 * cancel the panel is set to GONE and the inner view gets back its full reminder dimensions. The
 * showing flag is cleared at once, before any animation runs.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.widget.TextView;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.activity.MainActivity;
import com.zentevia.asiaplay.view.ClipRectRelativeLayout;

public final class ReminderAnimator {
    public TextView titleView;
    public TextView messageView;
    public View iconView;
    public MainActivity activity;
    public boolean showing;
    public ClipRectRelativeLayout reminderLayout;

    /** Shrinks the reminder away and hides it, restoring its original size afterwards. */
    public final void hide() {
        // Cleared even when the panel is already not visible, so the flag reads false right after
        // any call.
        showing = false;
        View layout = this.reminderLayout;
        // A panel that is INVISIBLE or GONE gets no animation and keeps its current layout sizes.
        if (layout.getVisibility() == View.VISIBLE) {
            View inner = layout.findViewById(R.id.notification_reminder_inner);
            int height = layout.getResources().getDimensionPixelSize(R.dimen.signup_reminder_height);
            int width = layout.getResources().getDimensionPixelSize(R.dimen.signup_reminder_width);
            // The animated value is the size fraction: at 0.5 with a 200 px reminder height, the
            // inner view is 100 px tall.
            ValueAnimator animator = ValueAnimator.ofFloat(1.0F, 0.0F);
            animator.addUpdateListener(new ReminderSizeListener(inner, height, width));
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public final void onAnimationCancel(Animator animation) {
                    super.onAnimationCancel(animation);
                    // Cancellation runs the same cleanup as the end callback, so an interrupted
                    // shrink still leaves the panel gone and the inner view at full size.
                    ReminderAnimator.this.reminderLayout.setVisibility(View.GONE);
                    View view = inner;
                    // Restoring the full dimensions after hiding keeps the inner view from staying
                    // collapsed at its last animated size the next time the panel is shown.
                    view.getLayoutParams().height = height;
                    view.getLayoutParams().width = width;
                    view.setLayoutParams(view.getLayoutParams());
                }

                @Override
                public final void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    ReminderAnimator.this.reminderLayout.setVisibility(View.GONE);
                    View view = inner;
                    view.getLayoutParams().height = height;
                    view.getLayoutParams().width = width;
                    view.setLayoutParams(view.getLayoutParams());
                }
            });
            animator.setDuration(400L);
            animator.start();
        }
    }
}
