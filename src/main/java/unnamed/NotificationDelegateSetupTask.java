/*
 * Runnable that sets up the notification delegate for Firebase Messaging when run under the app's
 * own uid. It records proxy_notification_initialized in shared preferences, then calls l07.a if
 * the proxy is enabled, or calls yp.a if Google Play services is the current delegate. With a
 * different calling uid it only logs an error. The callback's d is called with null on every path.
 */
package unnamed;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Binder;
import android.util.Log;

public final class NotificationDelegateSetupTask implements Runnable {

    public final Context context;
    public final boolean proxyEnabled;
    public final zp8 callback;

    public NotificationDelegateSetupTask(Context context, boolean proxyEnabled, zp8 callback) {
        this.context = context;
        this.proxyEnabled = proxyEnabled;
        this.callback = callback;
    }

    @Override
    public final void run() {
        Context context = this.context;
        zp8 callback = this.callback;

        try {
            // Outside a binder transaction, Binder.getCallingUid returns the process's own uid, so
            // a direct run passes this check.
            if (Binder.getCallingUid() == context.getApplicationInfo().uid) {
                SharedPreferences.Editor editor = p07.a(context).edit();
                editor.putBoolean("proxy_notification_initialized", true);
                // apply commits to memory at once and writes to disk in the background.
                editor.apply();
                NotificationManager systemService = context.getSystemService(NotificationManager.class);
                boolean proxyEnabled = this.proxyEnabled;
                if (proxyEnabled) {
                    l07.a(systemService);
                } else if ("com.google.android.gms".equals(systemService.getNotificationDelegate())) {
                    yp.a(systemService);
                }

            } else {
                StringBuilder sb = new StringBuilder("error configuring notification delegate for package ");
                sb.append(context.getPackageName());
                Log.e("FirebaseMessaging", sb.toString());
            }
        } finally {
            // Runs in finally so the callback is completed even if setup throws; the exception
            // still propagates afterwards.
            callback.d(null);
        }
    }
}
