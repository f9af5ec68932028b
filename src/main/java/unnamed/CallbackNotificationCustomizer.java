package unnamed;

import android.content.Context;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import com.clevertap.android.sdk.CleverTapInstanceConfig;

/**
 * Callback that can adjust a notification builder for a given set of extras and instance config.
 */
public interface CallbackNotificationCustomizer {
    /**
     * @param context             Calling context
     * @param notificationExtras  Extras of the notification
     * @param notificationBuilder Prepared NotificationCompat.Builder
     * @param config              Config of the instance calling the method
     * @return the builder to use
     */
    NotificationCompat.Builder customizeNotification(Context context, Bundle notificationExtras,
            NotificationCompat.Builder notificationBuilder, CleverTapInstanceConfig config);
}
