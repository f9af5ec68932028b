package com.zentevia.asiaplay.services;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;

/**
 * Keeps the app in the foreground while downloads run, so the system does not stop them. The
 * download notifications (ServiceNotificator) start it and bind to it; the service shows whichever
 * notification they hand to startForeground, and clears it when the last download ends.
 */
public class DTWForegroundService extends Service {

    public final IBinder binder = new LocalBinder();

    public class LocalBinder extends Binder {
        public DTWForegroundService getService() {
            return DTWForegroundService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * Not restarted after the system kills it: the download manager starts it again with the next
     * download.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }

    /**
     * Leaves the foreground and removes its notification.
     */
    public void clearNotifications() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            stopForeground(STOP_FOREGROUND_REMOVE);
        } else {
            stopForeground(true);
        }
    }
}
