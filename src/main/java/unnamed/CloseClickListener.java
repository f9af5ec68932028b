package unnamed;

import android.view.View;

/** The reminder's close button: hides the reminder, then hands the click on (its tracking). */
public final class CloseClickListener implements View.OnClickListener {
    public final ReminderAnimator animator;
    public final View.OnClickListener listener;

    public CloseClickListener(ReminderAnimator animator, View.OnClickListener listener) {
        this.animator = animator;
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        animator.hide();
        listener.onClick(view);
    }
}
