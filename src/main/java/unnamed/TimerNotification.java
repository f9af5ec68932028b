/*
 * Builds a countdown notification whose custom collapsed and expanded views exist only when a
 * timer end of at least 10 seconds is set. A NotificationHelper customizes the builder after the
 * base setup. Action taps get a PendingIntent from PendingIntentFactory, while buildContentIntent
 * returns null. The expanded view adds a background color keyed by the title, an HTML-rendered
 * message and a big image.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import com.zentevia.asiaplay.helper.NotificationHelper;

public final class TimerNotification extends BaseNotification {
    public final NotificationData data;
    public final NotificationHelper notificationHelper;

    public TimerNotification(NotificationData data2, Bundle bundle) {
        // The same data is stored in the inherited notification field and in data.
        this.notification = data2;
        this.data = data2;
        this.notificationHelper = new NotificationHelper(data2);
    }

    @Override
    public final PendingIntent buildActionIntent(Context context, Bundle extras, int notificationId) {
        return PendingIntentFactory.create(context, notificationId, extras, true, 30, this.data);
    }

    @Override
    public final PendingIntent buildContentIntent(Context context, Bundle extras, int notificationId) {
        return null;
    }

    @Override
    public final NotificationCompat.Builder buildNotification(Context context, Bundle extras, int notificationId, NotificationCompat.Builder nb) {
        NotificationCompat.Builder nb2 = super.buildNotification(context, extras, notificationId, nb);
        // The helper runs after the base setup, so it works on the already configured builder.
        this.notificationHelper.customize(context, extras, notificationId, nb2, false);
        return nb2;
    }

    @Override
    public final RemoteViews buildCollapsedView(Context context, NotificationData data2) {
        // With no usable timer end, both custom views are null.
        if (getTimerEndMillis() == null) {
            return null;
        }
        return new TimerCollapsedView(context, getTimerEndMillis(), data2, ViewType.timer_collapsed).remoteViews;
    }

    @Override
    public final RemoteViews buildBigContentView(Context context, NotificationData data2) {
        if (getTimerEndMillis() == null) {
            return null;
        }
        TimerBigContentView timerContentView = new TimerBigContentView(context, getTimerEndMillis(), data2, ViewType.timer);
        timerContentView.setBackgroundColor(NotificationIds.content_view_big, data2.title);
        String message = data2.message;
        if (message != null && message.length() > 0) {
            // API 24 and newer use HtmlFormatter; older devices use the single-argument
            // Html.fromHtml.
            if (Build.VERSION.SDK_INT >= 24) {
                timerContentView.remoteViews.setTextViewText(NotificationIds.msg, HtmlFormatter.format(message));
            } else {
                timerContentView.remoteViews.setTextViewText(NotificationIds.msg, Html.fromHtml(message));
            }
        }
        timerContentView.setBigImage(data2.bigImageUrl, data2.bigImageType, data2.bigImageId);
        return timerContentView.remoteViews;
    }

    /**
     * Returns the end in milliseconds plus one second, preferring timerEnd over fallbackEnd; e.g.
     * timerEnd 30 gives 31000, timerEnd -1 with fallbackEnd 15 gives 16000, and 5 with 5 gives
     * null. The math is int, so values of 2147483 or more overflow.
     */
    public final Integer getTimerEndMillis() {
        NotificationData data = this.data;
        int timerEnd = data.timerEnd;
        if (timerEnd != -1 && timerEnd >= 10) {
            return timerEnd * 1000 + 1000;
        }
        int fallbackEnd = data.fallbackEnd;
        if (fallbackEnd >= 10) {
            return fallbackEnd * 1000 + 1000;
        }
        PtLogger.debug("Not rendering notification Timer End value lesser than threshold (10 seconds) from current time: pt_timer_end");
        return null;
    }
}
