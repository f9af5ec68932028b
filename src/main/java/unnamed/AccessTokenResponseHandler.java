/*
 * Handles the result of an access-token request, built with code 14 for the base class. On failure
 * it turns an optional JSON error body into an APIError and reports it together with the
 * throwable. On success it sets the account to no phone and type "apple", resets the shared header
 * provider and stores the token in it.
 */
package unnamed;

import com.zentevia.asiaplay.cloud.model.APIError;
import com.zentevia.asiaplay.cloud.model.AccessToken;
import com.zentevia.asiaplay.tool.RecordTool;

import org.json.JSONObject;

public final class AccessTokenResponseHandler extends BarcodeWriterBase {
    public final TokenCallbackAdapter callback;

    public AccessTokenResponseHandler(TokenCallbackAdapter callback) {
        super(14);
        this.callback = callback;
    }

    @Override
    public final void onFailure(int i, JSONObject json, String str, Throwable throwable) {
        APIError apiError;
        if (json != null) {
            apiError = ErrorParser.parseApiErrorJson(json);
        } else {
            apiError = null;
        }
        this.callback.accessTokenFail(apiError, throwable);
    }

    @Override
    public final void onSuccess(Object obj) {
        AccessToken accessToken = (AccessToken) obj;
        RecordTool.setUserPhone("");
        RecordTool.setUserAccountType("apple");
        ApiHeaderProvider provider = ApiHeaderProvider.INSTANCE;
        // The reset comes before setAccessToken, and the callback is told only after the provider
        // already holds the new token.
        ApiHeaderProvider.reset();
        provider.setAccessToken(accessToken);
        this.callback.accessTokenObtain(accessToken);
    }
}
