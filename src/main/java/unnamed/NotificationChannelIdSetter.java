/*
 * Sets a notification channel ID on a Notification.Builder. Notification.Builder.setChannelId
 * exists only from API level 26, so callers must run on that level or later.
 */
package unnamed;

import android.app.Notification;

public final class NotificationChannelIdSetter {
    public static void setChannelId(Notification.Builder builder, String str) {
        builder.setChannelId(str);
    }
}
