/*
 * Fetches the notification channel registered under a fixed silent-sound id, returning null if
 * none was created.
 */
package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;

public final class SilentChannelLookup {
    public static NotificationChannel getSilentSoundChannel(NotificationManager notificationManager) {
        return notificationManager.getNotificationChannel("pt_silent_sound_channel");
    }
}
