/*
 * Handles the outcome of a token request for the main activity. A failure whose code or error
 * field equals "100016" logs the account out through the application. A success runs the
 * activity's startup checks with the auto-login flag given at construction, unless the activity is
 * already destroyed.
 */
package unnamed;

import com.zentevia.asiaplay.activity.MainActivity;
import com.zentevia.asiaplay.cloud.model.APIError;
import com.zentevia.asiaplay.cloud.model.AccessToken;
import com.zentevia.asiaplay.commonlib.util.CPLog;
import com.zentevia.asiaplay.commonlib.util.PageLifeUtils;

import java.util.Objects;

public final class AccessTokenCallback implements TokenManager.TokenCallback {
    public final MainActivity activity;
    public final boolean autoLogin;

    public AccessTokenCallback(MainActivity mainActivity, boolean z) {
        this.activity = mainActivity;
        this.autoLogin = z;
    }

    @Override // unnamed.TokenManager.TokenCallback
    public final void accessTokenFail(APIError aPIError, Throwable th) {
        if (aPIError != null) {
            // Either field may carry the code; a null error or any other code is ignored.
            if ("100016".equals(aPIError.code) || "100016".equals(aPIError.error)) {
                AccountLogoutUtils.logout(AccessTokenCallback.this.activity.getApplication());
            }
        }
    }

    @Override // unnamed.TokenManager.TokenCallback
    public final void accessTokenObtain(AccessToken accessToken) {
        final MainActivity activity = this.activity;
        // Returning early keeps startup checks from running on an activity that has already been
        // torn down.
        if (PageLifeUtils.isActivityDestroyed(activity)) {
            return;
        }
        Objects.toString(accessToken);
        int i = CPLog.LOG_LEVEL;
        activity.onStartupChecks(this.autoLogin);
    }
}
