/*
 * Two static wrappers over platform calls: one turns on unbuffered-I/O detection in a StrictMode
 * thread-policy builder, the other enables vibration on a notification channel.
 */
package unnamed;

import android.app.NotificationChannel;
import android.os.StrictMode;

public final class StrictModeHelper {
    public static void detectUnbufferedIo(StrictMode.ThreadPolicy.Builder builder) {
        builder.detectUnbufferedIo();
    }

    public static void enableVibration(NotificationChannel notificationChannel) {
        notificationChannel.enableVibration(true);
    }
}
