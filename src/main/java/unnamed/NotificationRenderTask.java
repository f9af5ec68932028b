/*
 * Callable that installs a notification renderer on the CleverTap instance's internal object and
 * then renders the given extras. Both steps run under one lock. The notification id comes from the
 * extras when the extras hold one.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.clevertap.android.sdk.CleverTapAPI;
import com.clevertap.android.sdk.pushnotification.INotificationRenderer;

import java.util.concurrent.Callable;

public final class NotificationRenderTask implements Callable {
    public final CleverTapAPI cleverTap;
    public final Context context;
    public final Bundle extras;
    public final INotificationRenderer renderer;

    public NotificationRenderTask(CleverTapAPI cleverTapAPI, INotificationRenderer iNotificationRenderer, Bundle bundle, Context context) {
        this.cleverTap = cleverTapAPI;
        this.renderer = iNotificationRenderer;
        this.extras = bundle;
        this.context = context;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        CleverTapAPI cleverTapAPI = this.cleverTap;
        INotificationRenderer iNotificationRenderer = this.renderer;
        Bundle bundle = this.extras;
        Context context = this.context;
        // Holding this lock across both steps means the renderer assigned next is the one used by
        // the render call below, as long as other writers take the same lock.
        synchronized (cleverTapAPI.b_3.p.l) {
            cleverTapAPI.b_3.p.i = iNotificationRenderer;
            // With null extras or no "notificationId" key, -1000 is passed instead. Null extras
            // are still passed through as null.
            if (bundle != null && bundle.containsKey("notificationId")) {
                cleverTapAPI.b_3.p.b(context, bundle, bundle.getInt("notificationId"));
            } else {
                cleverTapAPI.b_3.p.b(context, bundle, -1000);
            }
        }
        // The task gives no result. It returns null only to satisfy Callable.
        return null;
    }
}
