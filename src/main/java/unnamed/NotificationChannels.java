/*
 * Looks up the channel with a fixed fallback id; the manager returns null if that channel was
 * never created.
 */
package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;

public final class NotificationChannels {
    public static NotificationChannel getFallbackChannel(NotificationManager manager) {
        return manager.getNotificationChannel("fcm_fallback_notification_channel");
    }
}
