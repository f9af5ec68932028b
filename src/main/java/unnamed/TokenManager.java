/*
 * Obtains OAuth access tokens. obtainAccessToken takes the token held by ApiHeaderProvider, or the
 * stored one when none is held, and checks it with the OAuth service. If the check succeeds and
 * the territories match, the token is reported through the callback. A failed check or a territory
 * mismatch falls through to refreshAccessToken, which requests a new token with the stored refresh
 * token. fetchGuestToken requests a client-credentials token.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.zentevia.asiaplay.cloud.ServiceGenerator;
import com.zentevia.asiaplay.cloud.apiservice.OAuthApiService;
import com.zentevia.asiaplay.cloud.model.APIError;
import com.zentevia.asiaplay.cloud.model.AccessToken;
import com.zentevia.asiaplay.cloud.model.CheckTokenValue;
import com.zentevia.asiaplay.commonlib.util.CPLog;
import com.zentevia.asiaplay.tool.RecordTool;

import org.json.JSONObject;

public final class TokenManager {
    public static ApiHeaderProvider accessTokenCache;

    public static void obtainAccessToken(final Context context, final String expectedTerritory, final TokenCallback tokenCallback) {
        ApiHeaderProvider apiHeaderProvider = ApiHeaderProvider.INSTANCE;
        final AccessToken accessToken = new AccessToken();
        AccessToken cachedToken;
        // Only the token reference is read under the provider's lock; its fields are read after
        // the lock is released.
        synchronized (apiHeaderProvider) {
            ApiHeaderProvider.TokenHolder tokenHolder = apiHeaderProvider.tokenHolder;
            cachedToken = tokenHolder != null ? tokenHolder.token : null;
        }
        if (cachedToken != null) {
            // Fields are copied into a new AccessToken, so the object sent to the callback is
            // separate from the held one.
            accessToken.accessToken = cachedToken.accessToken;
            accessToken.refreshToken = cachedToken.refreshToken;
            accessToken.expiresIn = cachedToken.expiresIn;
        } else {
            // Fall back to the stored token when nothing is held in memory
            accessToken.accessToken = RecordTool.getAccessToken();
            accessToken.refreshToken = RecordTool.getRefreshToken();
            // The stored value is cast to int. A negative result falls back to 43200, e.g. -1
            // gives 43200 while 3600 stays 3600.
            int tokenTimestamp = (int) RecordTool.getTokenTimestamp(-1L);
            if (tokenTimestamp >= 0) {
                accessToken.expiresIn = tokenTimestamp;
            } else {
                accessToken.expiresIn = 43200;
            }
        }
        ServiceGenerator.getOAuthService().checkToken(accessToken.accessToken).enqueue(new ApiCallback(14) {
            @Override // unnamed.ApiCallback
            public final void onFailure(int statusCode, JSONObject body, String message, Throwable throwable) {
                // Any failed check leads to a refresh rather than an error callback.
                TokenManager.refreshAccessToken(tokenCallback);
            }

            @Override // unnamed.ApiCallback
            public final void onSuccess(Object obj) {
                // An empty territory on either side counts as a match, and case is ignored, so
                // "tw" matches "TW".
                String territory = ((CheckTokenValue) obj).territory();
                // A token issued for another territory has to be refreshed
                if (TextUtils.isEmpty(territory) || TextUtils.isEmpty(expectedTerritory) || territory.equalsIgnoreCase(expectedTerritory)) {
                    tokenCallback.accessTokenObtain(accessToken);
                } else {
                    TokenManager.refreshAccessToken(tokenCallback);
                }
            }
        });
    }

    public static void refreshAccessToken(final TokenCallback tokenCallback) {
        OAuthApiService oAuthApiService = ServiceGenerator.getOAuthService();
        // A refresh always uses the stored refresh token, not the in-memory one that
        // obtainAccessToken may have read.
        String refreshToken = RecordTool.getRefreshToken();
        RecordTool.getAccessToken();
        int i = CPLog.LOG_LEVEL;
        oAuthApiService.refreshToken("refresh_token", refreshToken).enqueue(new TokenCallbackAdapter(tokenCallback));
    }

    /**
     * Receives the outcome of a token request: the obtained token, or an API error together with a
     * throwable.
     */
    public interface TokenCallback {
        void accessTokenFail(APIError apiError, Throwable throwable);

        void accessTokenObtain(AccessToken accessToken);
    }

    public static void fetchGuestToken(TokenCallback tokenCallback) {
        // The guest request uses the client_credentials grant and needs no stored token.
        ServiceGenerator.getOAuthService().getGuestToken("client_credentials").enqueue(new GuestTokenCallbackAdapter(tokenCallback));
    }
}
