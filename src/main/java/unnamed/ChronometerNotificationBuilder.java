/*
 * Fills a notification layout that shows a running chronometer. The constructor sets the colors,
 * then the title, chronometer and message text. It then starts the chronometer from a base offset
 * from now and finishes the builder.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.SystemClock;

public class ChronometerNotificationBuilder extends ActionsNotificationBuilder {
    public ChronometerNotificationBuilder(Context context, Integer num, NotificationData notificationData, int i) {
        super(i, notificationData, context);
        applyBasics();
        applyTitleColor(notificationData.titleColor);
        applyMessageColor(notificationData.messageColor);
        applyBackgroundColor(TemplateViewIds.content_view_small, notificationData.backgroundColor);
        applyBackgroundColor(TemplateViewIds.chronometer, notificationData.backgroundColor);
        setText(TemplateViewIds.title, notificationData.title);
        int i2 = TemplateViewIds.chronometer;
        String str = notificationData.subtitle;
        String str2 = notificationData.title;
        // The chronometer view's text prefers the subtitle and falls back to the title. If neither
        // passes StringValidator.isValid, that text is left unset.
        if (StringValidator.isValid(str)) {
            setText(i2, str);
        } else if (StringValidator.isValid(str2)) {
            setText(i2, str2);
        }
        setText(TemplateViewIds.msg, notificationData.message);
        // The base is elapsed realtime plus num, so num 60000 puts the base 60000 ms ahead of now.
        // The format is null and the chronometer starts running. num must be non-null or intValue
        // throws NullPointerException.
        this.remoteViews.setChronometer(i2, SystemClock.elapsedRealtime() + ((long) num.intValue()), null, true);
        // ChronometerHelper.startCountDown is called only on API level 24 and later. Below that
        // the chronometer keeps its default upward count from the base.
        if (Build.VERSION.SDK_INT >= 24) {
            ChronometerHelper.startCountDown(this.remoteViews, i2);
        }
        finishSetup();
    }
}
