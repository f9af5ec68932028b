package unnamed;

import android.content.Context;

import com.zentevia.asiaplay.commonlib.analytics.Event;
import com.zentevia.asiaplay.messaging.PushNotification;

/**
 * Logs, off the main thread, that a push from the app's own backend was shown: the same
 * "notification_sent_app" event that MyFirebaseMessagingService logs for CleverTap pushes, with
 * the push's message id as its description.
 */
public final class NotificationTrackingThread extends Thread {
    public final PushNotification pushNotification;
    public final Context context;

    public NotificationTrackingThread(PushNotification pushNotification, Context context) {
        this.pushNotification = pushNotification;
        this.context = context.getApplicationContext();
    }

    @Override
    public void run() {
        EventBundleBuilder log = new EventBundleBuilder();
        log.setCtaDescription(pushNotification.messageId);
        log.sendEvent(context, Event.NOTIFICATION_SENT_APP);
    }
}
