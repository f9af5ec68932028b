package unnamed;

import android.content.Context;

import com.zentevia.asiaplay.helper.NotificationHelper;
import com.zentevia.asiaplay.tool.BadgerNumberUtils;

/**
 * Kind 1 clears what the app shows outside itself: its notifications in the shade, then the
 * launcher badge. HomeFragment runs it when no notification is left unread, MainActivityInitTask
 * once the home is up. The target is the activity, used as the context.
 */
public final class ActivityRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public ActivityRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind == 1) {
            Context context = (Context) target;
            // A failure while cancelling the notifications still lets the badge be removed.
            try {
                NotificationHelper.getNotificationManager(context).cancelAll();
            } catch (Exception ignored) {
            }
            BadgerNumberUtils.clearBadge(context);
        }
    }
}
