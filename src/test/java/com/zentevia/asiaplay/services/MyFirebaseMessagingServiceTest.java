/*
 * Feeds RemoteMessage data payloads straight into MyFirebaseMessagingService.onMessageReceived and
 * checks what Robolectric's NotificationManager shadow recorded. A plain alert becomes one
 * notification on the Notification channel. A FORCE_LOGOUT action while an activity is in front
 * posts a LogoutByOtherDeviceEvent on the default EventBus and no notification. Two alerts with
 * different messageIds give two notifications, and each tap intent carries its own id. The alert
 * and action values are JSON strings inside the data map.
 */
package com.zentevia.asiaplay.services;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Looper;

import androidx.core.app.NotificationCompat;
import androidx.fragment.app.FragmentActivity;

import com.google.firebase.messaging.RemoteMessage;
import com.zentevia.asiaplay.event.LogoutByOtherDeviceEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A data push from the app's backend is shown as a notification with the alert's title and body. */
@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    @Test
    public void aPushedMessageIsShownAsANotification() {
        Application app = RuntimeEnvironment.getApplication();
        // The permission is granted up front, so a missing permission can't be the reason no
        // notification appears.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // create() runs the service's onCreate. No start command is needed because the test calls
        // onMessageReceived itself.
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();

        // Only data keys are set and there is no notification block, so the service itself must
        // build the notification from the alert JSON.
        service.onMessageReceived(new RemoteMessage.Builder("sender@fcm.googleapis.com")
                .addData("messageId", "m-1")
                .addData("alert", "{\"title\":\"New episode\",\"body\":\"Episode 12 is out\"}")
                .build());

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("New episode", shown.get(0).extras.getCharSequence(NotificationCompat.EXTRA_TITLE).toString());
        assertEquals("Episode 12 is out", shown.get(0).extras.getCharSequence(NotificationCompat.EXTRA_TEXT).toString());
        assertEquals("Notification", shown.get(0).getChannelId());
    }

    /** Collects the force-logout events the service posts. */
    public static class LogoutListener {
        public final List<LogoutByOtherDeviceEvent> events = new ArrayList<>();

        /**
         * With EventBus's default POSTING thread mode, events arrive on the posting thread, so the
         * list is complete once onMessageReceived returns.
         */
        @Subscribe
        public void onMessageEvent(LogoutByOtherDeviceEvent event) {
            events.add(event);
        }
    }

    @Test
    public void aForceLogoutPushInTheForegroundLogsOutInsteadOfNotifying() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // An activity of the app in front: the process is in the foreground.
        Robolectric.buildActivity(FragmentActivity.class).setup();
        LogoutListener listener = new LogoutListener();
        EventBus.getDefault().register(listener);
        // Unregistering in finally keeps a failure here from leaving the listener on the
        // process-wide default bus for later tests.
        try {
            MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
            service.onMessageReceived(new RemoteMessage.Builder("sender@fcm.googleapis.com")
                    .addData("alert", "{\"title\":\"Signed out\",\"body\":\"Another device signed in\"}")
                    .addData("action", "{\"type\":\"FORCE_LOGOUT\"}")
                    .build());
        } finally {
            EventBus.getDefault().unregister(listener);
        }

        // Exactly one logout event, and the alert that the same push carries must not become a
        // notification while the app is in front.
        assertEquals(1, listener.events.size());
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
    }

    @Test
    public void tappingTheOlderOfTwoNotificationsOpensItsOwnMessage() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();

        service.onMessageReceived(new RemoteMessage.Builder("sender@fcm.googleapis.com")
                .addData("messageId", "m-1")
                .addData("alert", "{\"title\":\"New episode\",\"body\":\"Episode 12 is out\"}")
                .build());
        // Moves the main looper clock on by a second between the two pushes, so the first
        // notification really is the older one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        service.onMessageReceived(new RemoteMessage.Builder("sender@fcm.googleapis.com")
                .addData("messageId", "m-2")
                .addData("alert", "{\"title\":\"Live now\",\"body\":\"The match has started\"}")
                .build());

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        // Two entries mean the second push added its own notification rather than replacing the
        // first.
        assertEquals(2, shown.size());
        for (Notification notification : shown) {
            String title = notification.extras.getCharSequence(NotificationCompat.EXTRA_TITLE).toString();
            PendingIntent tap = notification.contentIntent;
            // The system can reuse a matching PendingIntent with newer extras. Reading each saved
            // intent through its shadow checks that every notification kept the messageId of the
            // push that made it.
            String messageId = shadowOf(tap).getSavedIntent().getStringExtra("messageId");
            // The title is the failure message and also picks the expected id: "New episode" came
            // with m-1, and any other title with m-2.
            assertEquals(title, "New episode".equals(title) ? "m-1" : "m-2", messageId);
        }
    }
}
