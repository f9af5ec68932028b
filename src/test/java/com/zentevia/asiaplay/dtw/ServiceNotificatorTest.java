/*
 * Exercises ServiceNotificator and DTWNotificationMgr under Robolectric. Each test builds and
 * creates a DTWForegroundService, then registers its binder with the shadow application for the
 * intent from createServiceIntent, so binding with that intent connects to this very instance.
 * Idling the main looper delivers the pending connection. Where that idle falls relative to
 * showNotification and stop decides the path: a stop after the connection, or a stop requested
 * before it. The last test checks that finishing one download cancels only its own notification,
 * whose ID is the task id's hashCode.
 */
package com.zentevia.asiaplay.dtw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.zentevia.asiaplay.dtw.realmodel.DownloadTask;
import com.zentevia.asiaplay.services.DTWForegroundService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowService;

@RunWith(RobolectricTestRunner.class)
public class ServiceNotificatorTest {
    /**
     * One Application serves as context for the intents, notifications and shadows in every test.
     */
    private final Application application = ApplicationProvider.getApplicationContext();

    /**
     * The download notification starts the service, binds to it and puts it in the foreground with
     * that notification; stopping clears the notification and stops the service.
     */
    @Test
    public void downloadNotificationHoldsTheServiceInTheForegroundUntilStopped() {
        ServiceController<DTWForegroundService> controller = Robolectric.buildService(DTWForegroundService.class).create();
        DTWForegroundService service = controller.get();
        Intent intent = ServiceNotificator.createServiceIntent(application);
        // Without this mapping the shadow has no binder to hand back, and the notificator never
        // gets a service.
        shadowOf(application).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(application, DTWForegroundService.class), service.onBind(intent));

        ServiceNotificator notificator = new ServiceNotificator(application);
        Notification notification = new Notification.Builder(application, "dtw").build();
        notificator.showNotification(7, notification);
        // Runs the pending bind so the connection is delivered before the assertions below.
        shadowOf(android.os.Looper.getMainLooper()).idle();

        // The notificator holds the exact instance behind the registered binder.
        assertSame(service, notificator.service);
        // The app's start may have started other services (Play services' own) before this one.
        assertTrue(shadowOf(application).getAllStartedServices().stream().anyMatch(started -> started.getComponent() != null
                && DTWForegroundService.class.getName().equals(started.getComponent().getClassName())));
        ShadowService shadowService = shadowOf(service);
        // The ID 7 and the notification object are the ones passed to showNotification.
        assertEquals(7, shadowService.getLastForegroundNotificationId());
        assertSame(notification, shadowService.getLastForegroundNotification());

        // The assertions follow without idling the looper, so this stop takes effect synchronously
        // on a connected service.
        notificator.stop();

        assertTrue(shadowService.isForegroundStopped());
        assertTrue(shadowService.isStoppedBySelf());
        assertNull(notificator.service);
    }

    /** A stop that comes before the service has connected still stops it once it connects. */
    @Test
    public void aStopBeforeTheServiceConnectsStopsItWhenItConnects() {
        DTWForegroundService service = Robolectric.buildService(DTWForegroundService.class).create().get();
        Intent intent = ServiceNotificator.createServiceIntent(application);
        shadowOf(application).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(application, DTWForegroundService.class), service.onBind(intent));

        ServiceNotificator notificator = new ServiceNotificator(application);
        notificator.showNotification(7, new Notification.Builder(application, "dtw").build());
        // stop comes before the looper is idled, so no connection exists yet. The service is
        // stopped only when idling delivers the connection.
        notificator.stop();
        shadowOf(android.os.Looper.getMainLooper()).idle();

        assertTrue(shadowOf(service).isForegroundStopped());
        assertTrue(shadowOf(service).isStoppedBySelf());
        // The field is still null after the deferred stop has run.
        assertNull(notificator.service);
    }

    /** A download that finishes while another goes on takes its progress notification away. */
    @Test
    public void aFinishedDownloadLeavesNoProgressNotificationWhileAnotherGoesOn() {
        DTWForegroundService service = Robolectric.buildService(DTWForegroundService.class).create().get();
        Intent intent = ServiceNotificator.createServiceIntent(application);
        shadowOf(application).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(application, DTWForegroundService.class), service.onBind(intent));
        DTWNotificationMgr notifications = new DTWNotificationMgr();
        DownloadTask first = new DownloadTask();
        first.setDownloadTaskId("first");
        DownloadTask second = new DownloadTask();
        second.setDownloadTaskId("second");

        notifications.updateProgress(application, first);
        // Runs work posted by the first update before the second task's update and the first
        // task's finish.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        notifications.updateProgress(application, second);
        notifications.finishNotification(application, first);

        NotificationManager manager = application.getSystemService(NotificationManager.class);
        // Notification IDs are the task id's String.hashCode. A null for "first" and a
        // notification for "second" show that only the finished task's notification was cancelled.
        assertNull(shadowOf(manager).getNotification("first".hashCode()));
        assertNotNull(shadowOf(manager).getNotification("second".hashCode()));
    }
}
