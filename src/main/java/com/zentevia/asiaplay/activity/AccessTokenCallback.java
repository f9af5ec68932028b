/*
 * Syncs this device with the server once an access token arrives. A device with no stored id is
 * registered, and one that has an id gets its info updated, with SessionStartCallback handling a
 * successful update. Nothing runs if MainActivity is already destroyed.
 */
package com.zentevia.asiaplay.activity;

import android.text.TextUtils;

import com.zentevia.asiaplay.AccessTokenManager;
import com.zentevia.asiaplay.cloud.model.APIError;
import com.zentevia.asiaplay.cloud.model.AccessToken;
import com.zentevia.asiaplay.commonlib.util.PageLifeUtils;
import com.zentevia.asiaplay.helper.UserDeviceHelper;
import com.zentevia.asiaplay.tool.RecordTool;


public final class AccessTokenCallback implements AccessTokenManager.AccessTokenResponseCallback {
    public final MainActivity activity;

    public AccessTokenCallback(final MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Token failures are ignored, so no device sync happens on this path.
     */
    @Override
    public final void accessTokenFail(final APIError apiError, final Throwable t) {
    }

    @Override
    public final void accessTokenObtain(AccessToken accessToken) {
        final MainActivity mainActivity = this.activity;
        if (PageLifeUtils.isActivityDestroyed(mainActivity)) {
            return;
        }
        // An empty id and a null id both count as missing, since TextUtils.isEmpty treats them
        // alike.
        if (TextUtils.isEmpty(RecordTool.getUserDeviceId())) {
            UserDeviceHelper.registerCurrentDevice(mainActivity);
        }
        else {
            UserDeviceHelper.updateDeviceInfo(mainActivity, new SessionStartCallback(), null);
        }
    }
}
