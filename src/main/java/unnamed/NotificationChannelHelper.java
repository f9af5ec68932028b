/*
 * Deletes the pt_silent_sound_channel notification channel; notification channels, and this call,
 * need API 26 or later.
 */
package unnamed;

import android.app.NotificationManager;

public final class NotificationChannelHelper {
    public static void a(NotificationManager notificationManager) {
        notificationManager.deleteNotificationChannel("pt_silent_sound_channel");
    }
}
