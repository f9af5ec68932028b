/*
 * Holds the app's access and refresh tokens for the token layer: it writes them into RecordTool
 * storage, keeps an in-memory copy of the last saved token with its save time, and computes when
 * an automatic refresh is due. saveAccessToken is the single write path and tells an optional
 * listener about the old and new token pair; clearTokens empties both storage and memory. The
 * public methods that touch the in-memory token are synchronized on the one shared instance.
 */
package com.zentevia.asiaplay.helper;

import android.text.TextUtils;

import com.zentevia.asiaplay.cloud.model.AccessToken;
import com.zentevia.asiaplay.cloud.token.TokenHelperInterface;
import com.zentevia.asiaplay.storage.TokenKey;
import com.zentevia.asiaplay.tool.RecordTool;

public class TokenHelper implements TokenHelperInterface {
    /**
     * volatile lets getInstanceOrNull read the field without locking and still see an instance
     * fully created by getInstance.
     */
    public static volatile TokenHelper instance;
    public TokenChangedListener tokenListener;
    public String refreshTokenCache = null;
    public String accessTokenCache = null;
    public AccessTokenInfo tokenInfo;

    /**
     * Creates the instance lazily under the class lock, so concurrent first calls get the same
     * object.
     */
    public synchronized static TokenHelper getInstance() {
        if (instance == null) {
            instance = new TokenHelper();
        }

        return instance;
    }

    /**
     * returns the instance without creating it
     */
    public static TokenHelper getInstanceOrNull() {
        return instance;
    }

    /**
     * compute the refresh time by the ratio of 1/2
     */
    public static final long computeRefreshTime(long time, long expiresIn) {
        // expiresIn is treated as seconds and half of it is added to a millisecond time; for
        // example, time 1,000,000 with expiresIn 3600 gives 1,000,000 + 1,800,000 = 2,800,000.
        return (long) time + (expiresIn * 1000 / 2);
    }

    @Override
    public boolean isLoggedIn() {
        return RecordTool.isHaveRefreshToken();
    }

    @Override
    public String getRefreshToken() {
        return RecordTool.getRefreshToken();
    }

    @Override
    public String getAccessToken() {
        return RecordTool.getAccessToken();
    }

    @Override
    public synchronized AccessToken loadAccessToken(long timestamp) {
        // Only the in-memory token is consulted, never storage, so right after startup or
        // clearTokens this returns null.
        if (tokenInfo != null) {
            // the cached token is only returned if it was saved less than 30 seconds before the given time
            long maxAgeMillis = 30 * 1000;
            // For example, saved at 10,000 and asked at 35,000 gives 25,000, under 30,000, so the
            // token is returned; asked at 40,000 gives exactly 30,000, which is not less, so null.
            if (timestamp - tokenInfo.savedAtMillis < maxAgeMillis) {
                return tokenInfo.token;
            }
        }

        return null;
    }

    @Override
    public synchronized void saveAccessToken(AccessToken token) {
        if (token == null) {
            return;
        }

        // previous tokens key
        String oldAccessToken = RecordTool.getAccessToken();
        // Both old values are read before anything is overwritten, so the listener receives the
        // pair that was stored before this save.
        String oldRefreshToken = RecordTool.getRefreshToken();
        // One timestamp is shared by the refresh-time computation and the in-memory save time,
        // keeping the two consistent.
        long activeTokenTimestampInMillis = System.currentTimeMillis();

        // Without a refresh token, the stored one and its auto-refresh time are removed; the
        // auto-refresh time is written again below whenever the computed value is positive.
        if (TextUtils.isEmpty(token.refreshToken)) {
            RecordTool.removeKey(TokenKey.RefreshToken);
            RecordTool.removeKey(TokenKey.AutoRefreshTime);
            RecordTool.setAccessToken(token.accessToken);
            // The stored token timestamp is the token's expiresIn value, which
            // getTokenTimestampSeconds later reads back.
            RecordTool.setTokenTimestamp(token.expiresIn);

            accessTokenCache = token.accessToken;
            refreshTokenCache = null;
        } else {
            RecordTool.setAccessToken(token.accessToken);
            RecordTool.setRefreshToken(token.refreshToken);
            RecordTool.setTokenTimestamp(token.expiresIn);

            accessTokenCache = token.accessToken;
            refreshTokenCache = token.refreshToken;
        }

        long refreshTime = computeRefreshTime(activeTokenTimestampInMillis, token.expiresIn);
        if (refreshTime > 0) {
            RecordTool.setAutoRefreshTime(refreshTime);
        } else {
            RecordTool.removeKey(TokenKey.AutoRefreshTime);
        }

        // Replaces the in-memory copy that loadAccessToken and getCurrentAccessToken read.
        tokenInfo = new AccessTokenInfo(token, activeTokenTimestampInMillis);

        // notify listener
        if (tokenListener != null) {
            AccessToken oldToken = new AccessToken();
            oldToken.accessToken = oldAccessToken;
            oldToken.refreshToken = oldRefreshToken;

            // The listener is called while this object's lock is still held.
            tokenListener.onTokenChanged(oldToken, token);
        }
    }

    public synchronized void clearTokens() {
        // tokenInfo is reset as well, so getCurrentAccessToken and loadAccessToken return null.
        RecordTool.removeKey(TokenKey.RefreshToken);
        RecordTool.removeKey(TokenKey.AutoRefreshTime);
        RecordTool.removeKey(TokenKey.AccessToken);
        RecordTool.removeKey(TokenKey.TokenTimestamp);

        refreshTokenCache = null;
        accessTokenCache = null;
        tokenInfo = null;
    }

    public long getAutoRefreshTokenTime() {
        return RecordTool.getAutoRefreshTokenTime();
    }

    public synchronized AccessToken getCurrentAccessToken() {
        return tokenInfo != null ? tokenInfo.token : null;
    }

    public int getTokenTimestampSeconds() {
        // Returns what saveAccessToken stored through setTokenTimestamp, narrowed from long to
        // int.
        return (int) RecordTool.getTokenTimestamp(-1L);
    }

    public void setTokenChangedListener(TokenChangedListener listener) {
        tokenListener = listener;
    }

    public interface TokenChangedListener {
        /**
         * will be triggered when tokens changed
         */
        void onTokenChanged(AccessToken oldToken, AccessToken newToken);
    }

    public static class AccessTokenInfo {
        public AccessToken token;
        public long savedAtMillis;

        public AccessTokenInfo(AccessToken token, long savedAtMillis) {
            this.token = token;
            this.savedAtMillis = savedAtMillis;
        }
    }
}
