/*
 * Holds one process-wide Facebook CallbackManager and AccessToken in static fields shared by all
 * callers. createCallbackManager replaces any stored manager and clearCallbackManager drops it, so
 * getCallbackManager returns null before creation or after clearing.
 */
package com.zentevia.asiaplay.helper;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;

public class FacebookCallbackManagerAndAccessTokenHelper {
    public static CallbackManager callbackManager;
    public static AccessToken accessToken;

    public static void clearCallbackManager(){
        callbackManager = null;
    }

    public static CallbackManager createCallbackManager(){
        callbackManager = CallbackManager.Factory.create();
        return callbackManager;
    }

    public static CallbackManager getCallbackManager() {
        return callbackManager;
    }

    public static AccessToken getAccessToken() {
        return accessToken;
    }

    /**
     * This is only a null check; the token's expiry is not examined.
     */
    public static boolean hasAccessToken(){
        return accessToken != null;
    }

    public static void setAccessToken(AccessToken voAccessToken) {
        accessToken = voAccessToken;
    }

}
