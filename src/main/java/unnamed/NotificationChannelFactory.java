/*
 * Builds a default-importance NotificationChannel with the fixed id "Notification" and the given
 * display name; NotificationChannel needs API 26.
 */
package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;

public final class NotificationChannelFactory {
    public static NotificationChannel createNotificationChannel(String str) {
        return new NotificationChannel("Notification", str, NotificationManager.IMPORTANCE_DEFAULT);
    }
}
