/*
 * Publishes the unread notification count from a successful update as a sticky EventBus event, so
 * subscribers that register later still get the latest value; failures are ignored.
 */
package unnamed;

import com.zentevia.asiaplay.cloud.model3.GqlBaseErrors;
import com.zentevia.asiaplay.cloud.model3.GqlUpdateNotificationPayload;
import org.greenrobot.eventbus.EventBus;

public final class UnreadCountCallback extends BaseCallback {
    @Override
    public final void onFailure(Throwable th, GqlBaseErrors gqlBaseErrors) {
    }

    public UnreadCountCallback(String str) {
        super(str);
    }

    @Override
    public final void onSuccess(Object obj) {
        GqlUpdateNotificationPayload gqlUpdateNotificationPayload = (GqlUpdateNotificationPayload) obj;
        // A null payload posts 0; otherwise the count is narrowed to int by cast.
        EventBus.getDefault().postSticky(new IntBox(gqlUpdateNotificationPayload != null ? (int) gqlUpdateNotificationPayload.unreadCount : 0));
    }
}
