/*
 * Handles the reply to a request for the current account. On success it casts the result to Me
 * and, when it is not null, checks that the stored deviceId and the account id are non-null. It
 * then posts a MeLoadedEvent on the default EventBus. A null result posts nothing.
 */
package unnamed;

import com.zentevia.asiaplay.cloud.model.Me;
import com.zentevia.asiaplay.commonlib.util.CPLog;

import org.json.JSONObject;
import org.greenrobot.eventbus.EventBus;
import kotlin.jvm.internal.Intrinsics;

public final class MeRequestCallback extends BarcodeWriterBase {
    public final String deviceId;

    public MeRequestCallback(String deviceId) {
        super(13);
        this.deviceId = deviceId;
    }

    @Override
    public final void onFailure(int statusCode, JSONObject response, String message, Throwable error) {
        int level = CPLog.LOG_LEVEL;
    }

    @Override
    public final void onSuccess(Object obj) {
        // The cast throws ClassCastException if the caller passes anything other than a Me.
        Me me = (Me) obj;
        if (me != null) {
            String accountId = me.accountId;
            // Either check throws when its value is null, and in that case the event below is
            // never posted.
            Intrinsics.checkNotNullParameter(this.deviceId, "deviceId");
            Intrinsics.checkNotNullParameter(accountId, "userId");
            EventBus.getDefault().post(new MeLoadedEvent());
        }
    }
}
