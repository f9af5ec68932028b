/*
 * Builds and posts the system notifications for one download task: an indeterminate preparing
 * notice, a percentage progress notice and a separate completion notice. The constructor prepares
 * a PendingIntent that opens the main activity on the video's deep-link page, and createBuilder
 * attaches it to each notice. The preparing and progress notices reuse notificationId, so each
 * replaces the last. Progress goes through the ServiceNotificator when one was set, and otherwise
 * straight to NotificationHelper. status is only stored here; DTWNotificationMgr reads and writes
 * it.
 */
package com.zentevia.asiaplay.dtw;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;

import androidx.core.app.NotificationCompat;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.activity.MainActivity;
import com.zentevia.asiaplay.deeplink.DeepLinkUtils;
import com.zentevia.asiaplay.helper.NotificationHelper;

public class DTWTaskNotificationItem {
    public Context appContext;
    public int notificationId;
    public String key;
    public String title;
    public PendingIntent contentIntent;

    /**
     * Default before any setStatus call; DTWNotificationMgr treats only status 1 as an active
     * download.
     */
    public int status = 1000;
    public ServiceNotificator notificator;

    public DTWTaskNotificationItem(Context context, int id, String key, String partnerVideoId, String title, String iconUrl) {
        this.key = key;
        this.title = title;
        appContext = context.getApplicationContext();
        notificationId = id;

        Intent intent = Intent.makeMainActivity(new ComponentName(context, MainActivity.class));
        intent.setData(Uri.parse(DeepLinkUtils.getVideoPageUrl(partnerVideoId, null)));
        intent.putExtra("EXTRA_FROM_NOTIFICATION", true);
        intent.putExtra("EXTRA_NOTIFICATION_LABEL", "DTWNotification");

        Intent[] intentArray = {intent};
        // All items use request code 0, but PendingIntent matching compares the intent's data URI,
        // so different videos get distinct PendingIntents, while repeated items for one video
        // update the same one.
        contentIntent = PendingIntent.getActivities(context, 0, intentArray, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    public void setNotificator(ServiceNotificator notificator){
        this.notificator = notificator;
    }

    public void cancelNotification(){
        Context context = appContext;
        NotificationHelper.getNotificationManager(context).cancel(notificationId);
    }

    public void showCompleteNotification(){
        Context context = appContext;

        NotificationCompat.Builder builder = createBuilder(context);

        // Overrides the channel set in createBuilder, so completion notices post on a different
        // channel from progress notices.
        builder.setChannelId("Notification");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            builder.setCategory(Notification.CATEGORY_PROGRESS);
        }
        builder.setContentTitle(title);
        builder.setContentText(context.getText(R.string.dtw_download_complete));
        builder.setProgress(0, 0, false);
        // Auto-cancel lets a tap on the completion notice dismiss it, unlike the ongoing progress
        // notice.
        builder.setAutoCancel(true);

        // separate id, so the completion notice is not replaced by the progress notification
        postNotification(context, Long.valueOf(SystemClock.elapsedRealtime()).hashCode(), builder.build());
    }

    public NotificationCompat.Builder createBuilder(Context context){
        // Shared base for all three notices: minimum priority, lights as the only default, the
        // task title and the deep-link content intent; callers then override the text, progress
        // and channel.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "MOVIE_Download");
        builder.setDefaults(NotificationCompat.DEFAULT_LIGHTS);
        builder.setPriority(NotificationCompat.PRIORITY_MIN);
        builder.setContentTitle(title);
        builder.setContentIntent(contentIntent);
        builder.setContentText("");
        builder.setSmallIcon(R.drawable.notification_small);

        return builder;
    }

    public int getStatus(){
        return status;
    }

    public void postNotification(Context context, int id, Notification notification){
        NotificationHelper.showNotification(context, id, notification);
    }

    public void showIndeterminateProgress(){
        Context context = appContext;

        NotificationCompat.Builder builder = createBuilder(context);
        // Ongoing keeps the user from swiping the notice away while preparing; setProgress(0, 0,
        // true) shows an indeterminate bar.
        builder.setOngoing(true);
        builder.setContentTitle(title);
        builder.setContentText("");
        builder.setProgress(0, 0, true);

        postNotification(context, notificationId, builder.build());
    }

    public void setStatus(int aStatus){
        status = aStatus;
    }

    public void updateProgress(long downloadedBytes, long totalBytes){
        int percent = computePercent(downloadedBytes, totalBytes);
        Context context = appContext;

        StringBuffer message = new StringBuffer();
        message.append(context.getText(R.string.dtw_upper_general_downloading));
        message.append(" ");
        message.append(percent).append("%");

        NotificationCompat.Builder builder = createBuilder(context);
        builder.setOngoing(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            builder.setCategory(Notification.CATEGORY_PROGRESS);
        }
        builder.setContentTitle(title);
        builder.setContentText(message.toString());
        builder.setProgress(100, percent, false);

        Notification n = builder.build();
        // Through the notificator the notice becomes the foreground service's notification;
        // without one it is posted as a plain notification.
        if (notificator != null) {
            notificator.showNotification(notificationId, n);
        } else {
            postNotification(context, notificationId, n);
        }
    }

    public int computePercent(long downloaded, long total){
        int percent = 0;
        // Float division, then truncation: 512 of 2048 bytes gives 0.25 * 100 = 25. A total of 0
        // or less leaves 0, and downloaded bytes beyond the total are clamped to 100.
        if (total > 0) {
            percent = (int) ((float) downloaded / total * 100);
        }
        if (percent > 100) {
            percent = 100;
        }
        return percent;
    }
}
