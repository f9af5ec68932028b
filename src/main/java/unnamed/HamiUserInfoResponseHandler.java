/*
 * Adapts a JSON response callback to a user info listener. Any failure reaches the listener's
 * onFailure, and a successful body has its data object parsed into user info and passed on.
 */
package unnamed;

import com.zentevia.asiaplay.cloud.model.HamiUserInfo;

import org.json.JSONObject;

public final class HamiUserInfoResponseHandler extends BarcodeWriterBase {
    public final HamiAuthClient.UserInfoCallback listener;

    public HamiUserInfoResponseHandler(HamiAuthClient.UserInfoCallback userInfoCallback) {
        super(15);
        this.listener = userInfoCallback;
    }

    @Override
    public final void onFailure(int i, JSONObject jSONObject, String str, Throwable th) {
        // The status code, body, message and error are all dropped, so the listener learns only
        // that the call failed.
        this.listener.onFailure();
    }

    @Override
    public final void onSuccess(Object obj) {
        // A response without a "data" object is reported to the listener as a failure.
        JSONObject optJSONObject = ((JSONObject) obj).optJSONObject("data");
        if (optJSONObject != null) {
            this.listener.onSuccess(HamiUserInfo.parseJsonData(optJSONObject));
        } else {
            this.listener.onFailure();
        }
    }
}
