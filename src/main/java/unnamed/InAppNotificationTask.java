/*
 * Runnable that holds the SdkCore host, the CleverTap in-app notification and its callback, and
 * passes all three to SdkCore.showInAppNotification when it runs.
 */
package unnamed;

import com.clevertap.android.sdk.inapp.CTInAppNotification;

public final class InAppNotificationTask implements Runnable {
    public final SdkCore host;
    public final CTInAppNotification notification;
    public final NotificationCallback callback;

    public InAppNotificationTask(SdkCore host, CTInAppNotification notification, NotificationCallback callback) {
        super();
        this.host = host;
        this.notification = notification;
        this.callback = callback;
    }

    @Override
    public final void run() {
        SdkCore.showInAppNotification(this.host, this.notification, this.callback);
    }
}
