package unnamed;

import com.zentevia.asiaplay.cloud.model.Me;
import com.zentevia.asiaplay.commonlib.util.CPLog;

import org.json.JSONObject;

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
        Me me = (Me) obj;
        // A null Me is ignored. Only a non-null result leads to a MeLoadedEvent being posted.
        if (me != null) {
            String accountId = me.accountId;
            y84.e("deviceId", this.deviceId);
            y84.e("userId", accountId);
            xe2.b().g(new MeLoadedEvent());
        }
    }
}
