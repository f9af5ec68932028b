/*
 * Creates a notification channel from the given id and name, at default importance.
 */
package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;

public final class DefaultNotificationChannelFactory {
    public static NotificationChannel createChannel(String id, String name) {
        // Default importance lets this channel's notifications make sound without popping up as
        // heads-up alerts.
        return new NotificationChannel(id, name, NotificationManager.IMPORTANCE_DEFAULT);
    }
}
