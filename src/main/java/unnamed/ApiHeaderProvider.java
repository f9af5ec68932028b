package unnamed;

import com.zentevia.asiaplay.cloud.model.AccessToken;

/**
 * Holds the access token the backend requests carry when no signed-in token is stored (a guest
 * or a just-obtained token); ServiceGenerator reads it for the Authorization header.
 */
public final class ApiHeaderProvider {
    public static final ApiHeaderProvider INSTANCE = new ApiHeaderProvider();

    public TokenHolder tokenHolder;

    public static final class TokenHolder {
        public final AccessToken token;

        public TokenHolder(AccessToken token) {
            this.token = token;
        }
    }

    public synchronized void setAccessToken(AccessToken token) {
        tokenHolder = token != null ? new TokenHolder(token) : null;
    }

    public synchronized String getAccessToken() {
        return tokenHolder != null ? tokenHolder.token.accessToken : null;
    }

    public static void reset() {
        INSTANCE.setAccessToken(null);
    }
}
