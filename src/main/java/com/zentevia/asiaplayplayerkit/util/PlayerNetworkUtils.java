package com.zentevia.asiaplayplayerkit.util;

import android.app.UiModeManager;
import android.content.Context;
import android.content.res.Configuration;

/**
 * Device and HTTP status checks of the player kit.
 */
public final class PlayerNetworkUtils {

    private PlayerNetworkUtils() {
    }

    /**
     * True when the app runs on a television.
     */
    public static boolean ensureIsRunOnTV(Context context) {
        if (context == null) return false;
        UiModeManager uiModeManager = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
        return uiModeManager != null && uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION;
    }

    /**
     * 401 (OAuth) and 403 (access denied).
     */
    public static boolean isOAuthOrAccessDenyStatus(int httpStatusCode) {
        return httpStatusCode == 401 || httpStatusCode == 403;
    }
}
