/*
 * Shows download notifications as the notification of a bound foreground DTWForegroundService.
 * When no service is bound, showNotification starts the service (on Android O and later), binds to
 * it and calls startForeground once connected; later calls go straight to startForeground. stop
 * tears the service down. If a bind is still pending, stop records stopRequested instead, so
 * onServiceConnected stops the service right after showing the notification.
 */
package com.zentevia.asiaplay.dtw;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;

import com.zentevia.asiaplay.services.DTWForegroundService;

public class ServiceNotificator {
    public DTWForegroundService service;
    public ServiceConnection connection;
    public boolean bound;
    public Context context;
    private boolean stopRequested;

    public ServiceNotificator(Context ctx) {
        context = ctx;
        NotificationManager manager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public static Intent createServiceIntent(Context ctx) {
        Intent intent = new Intent();
        intent.setClass(ctx, DTWForegroundService.class);
        return intent;
    }


    public void stop(){
        if (service != null) {
            service.clearNotifications();
            service.stopSelf();
            context.unbindService(connection);

            service = null;
            connection = null;
        } else if (connection != null) {
            // A stop that arrives before the bind completes is deferred; showNotification clears
            // this flag when it starts a new bind.
            stopRequested = true;
        }
    }

    public void showNotification(final int id, final Notification notification) {
        if (service != null) {
            service.startForeground(id, notification);
        } else {
            Intent intent = createServiceIntent(context);
            stopRequested = false;
            // A still-pending earlier bind is unbound before the new connection replaces it.
            if (connection != null) {
                context.unbindService(connection);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // startForegroundService obliges the service to call startForeground soon, which
                // onServiceConnected does with this notification.
                context.startForegroundService(intent);
            }

            connection = new ServiceConnection() {
                @Override
                public void onServiceConnected(ComponentName name, IBinder binder) {
                    bound = true;
                    service = ((DTWForegroundService.LocalBinder) binder).getService();

                    if (service != null) {
                        service.startForeground(id, notification);
                        if (stopRequested) {
                            stopRequested = false;
                            stop();
                        }
                    }
                }

                @Override
                public void onServiceDisconnected(ComponentName name) {
                    bound = false;
                }
            };
            context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
        }

    }
}
