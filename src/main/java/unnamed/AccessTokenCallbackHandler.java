/*
 * Adapts a request callback into a token callback. A failure becomes a parsed API error, or null
 * when no JSON body arrived, passed with the throwable. A success records the account as type
 * "facebook" with an empty phone, resets the shared header provider and stores the new token on
 * it, and only then notifies the callback.
 */
package unnamed;

import com.zentevia.asiaplay.cloud.model.AccessToken;
import com.zentevia.asiaplay.tool.RecordTool;

import org.json.JSONObject;

public final class AccessTokenCallbackHandler extends BarcodeWriterBase {
    public final TokenCallbackAdapter callback;

    public AccessTokenCallbackHandler(TokenCallbackAdapter tokenCallbackAdapter) {
        super(14);
        this.callback = tokenCallbackAdapter;
    }

    @Override // unnamed.BarcodeWriterBase
    public final void onFailure(int i, JSONObject jSONObject, String str, Throwable th) {
        this.callback.accessTokenFail(jSONObject != null ? ErrorParser.parseApiErrorJson(jSONObject) : null, th);
    }

    @Override // unnamed.BarcodeWriterBase
    public final void onSuccess(Object obj) {
        AccessToken accessToken = (AccessToken) obj;
        RecordTool.setUserPhone("");
        RecordTool.setUserAccountType("facebook");
        ApiHeaderProvider apiHeaderProvider = ApiHeaderProvider.INSTANCE;
        apiHeaderProvider.getClass();
        ApiHeaderProvider.reset();
        apiHeaderProvider.setAccessToken(accessToken);
        this.callback.accessTokenObtain(accessToken);
    }
}
