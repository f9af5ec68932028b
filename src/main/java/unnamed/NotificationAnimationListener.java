/*
 * Drives the home screen's notification reminder around an animation. On start it fills the
 * reminder's title and content text from the notification. On end it clears callbacks and messages
 * tokened with the reminder view, then schedules a follow-up task on that view's handler after
 * duration seconds. The follow-up is a different task object depending on the API level.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.view.animation.Animation;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.fragment.HomeFragment;
import com.zentevia.asiaplay.model.notification.CpNotification;

public final class NotificationAnimationListener implements Animation.AnimationListener {
    public final HomeFragment fragment;
    public final CpNotification notification;
    public final Context context;
    /**
     * Delay in seconds, converted to milliseconds in onAnimationEnd; for example, 5 gives a 5000
     * ms delay.
     */
    public final int duration;

    public NotificationAnimationListener(HomeFragment homeFragment, CpNotification cpNotification, FragmentActivity fragmentActivity, int duration) {
        this.fragment = homeFragment;
        this.notification = cpNotification;
        this.context = fragmentActivity;
        this.duration = duration;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        this.fragment.notificationReminderView.getHandler().removeCallbacksAndMessages(this.fragment.notificationReminderView);
        // From API 28 the task goes through HandlerHelper with the reminder view as its token,
        // which the removeCallbacksAndMessages call above matches. Older versions post an
        // untokened IndexedTask.
        if (Build.VERSION.SDK_INT >= 28) {
            HandlerHelper.postDelayed(this.fragment.notificationReminderView.getHandler(), new IndexedRunnable(this, 1), this.fragment.notificationReminderView, this.duration * 1000L);
            return;
        }
        this.fragment.notificationReminderView.getHandler().postDelayed(new IndexedTask(this, 3), this.duration * 1000L);
    }

    /**
     * Text is filled in when the animation starts, so the reminder shows this notification's label
     * and message while it animates.
     */
    @Override
    public final void onAnimationStart(Animation animation) {
        ((TextView) this.fragment.notificationReminderView.findViewById(R.id.notification_title)).setText(this.notification.getLabel(this.context));
        ((TextView) this.fragment.notificationReminderView.findViewById(R.id.notification_content)).setText(this.notification.getMessage(this.context));
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
