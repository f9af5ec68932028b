/*
 * Passes the outcome of a token request to a TokenManager.TokenCallback. On success, it stores the
 * AccessToken in ApiHeaderProvider and then hands it to the callback. On failure, it parses any
 * JSON error body into an APIError and reports it together with the throwable.
 */
package unnamed;

import com.zentevia.asiaplay.cloud.model.APIError;
import com.zentevia.asiaplay.cloud.model.AccessToken;
import com.zentevia.asiaplay.commonlib.util.CPLog;

import java.util.Objects;

import org.json.JSONObject;

public final class TokenCallbackAdapter extends BarcodeWriterBase {
    public final TokenManager.TokenCallback callback;

    public TokenCallbackAdapter(TokenManager.TokenCallback cb) {
        super(0x0E);
        this.callback = cb;
    }

    @Override // unnamed.BarcodeWriterBase
    public final void onFailure(int i, JSONObject jSONObject, String str, Throwable th) {
        APIError aPIError = null;
        // A null body leaves aPIError null, so the callback receives null along with th.
        if (jSONObject != null) {
            aPIError = ErrorParser.parseApiErrorJson(jSONObject);
        }
        TokenManager.TokenCallback tokenCallback = this.callback;
        // The failure path allows a null callback, but onSuccess calls it without a check and
        // needs it non-null.
        if (tokenCallback != null) {
            tokenCallback.accessTokenFail(aPIError, th);
        }
    }

    @Override // unnamed.BarcodeWriterBase
    public final void onSuccess(Object accessToken) {
        // The token is stored before the callback runs, so accessTokenObtain already sees it in
        // ApiHeaderProvider.
        ApiHeaderProvider.INSTANCE.setAccessToken((AccessToken) accessToken);
        this.callback.accessTokenObtain((AccessToken) accessToken);
        Objects.toString(accessToken);
        int level = CPLog.LOG_LEVEL;
    }
}
