/*
 * Sets a fixed description on the notification channel it is given, which must not be null.
 */
package unnamed;

import android.app.NotificationChannel;

public final class ChannelDescriptionHelper {
    public static void applySilentChannelDescription(NotificationChannel notificationChannel) {
        notificationChannel.setDescription("A channel to silently update notifications");
    }
}
