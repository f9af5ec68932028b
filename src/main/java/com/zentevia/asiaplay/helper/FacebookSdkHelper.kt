/*
 * Holds process-wide Facebook login state: a CallbackManager for routing activity results, and a
 * tracker that mirrors the SDK's current access token into currentAccessToken. Call initialize
 * before onActivityResult, and pair startTracking with stopTracking.
 */
package com.zentevia.asiaplay.helper

import android.content.Context
import android.content.Intent
import com.facebook.AccessToken
import com.facebook.AccessTokenTracker
import com.facebook.CallbackManager
import com.facebook.FacebookSdk

object FacebookSdkHelper {
    @JvmStatic
    var callbackManager: CallbackManager? = null
        private set
    private var accessTokenTracker: AccessTokenTracker? = null
    var currentAccessToken: AccessToken? = null

    @JvmStatic
    fun initialize(context: Context) {
        if (!FacebookSdk.isInitialized()) {
            FacebookSdk.sdkInitialize(context.applicationContext)
        }
        // Each call replaces callbackManager with a fresh instance. Until the first call,
        // onActivityResult returns false.
        CallbackManager.Factory.create().also {
            callbackManager = it
        }
    }

    @JvmStatic
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        return this.callbackManager?.onActivityResult(requestCode, resultCode, data) ?: false
    }

    @JvmStatic
    fun startTracking() {
        if (accessTokenTracker == null) {
            // Created once and reused across start/stop cycles. The qualified name is needed
            // because the parameter shadows the field.
            accessTokenTracker = object : AccessTokenTracker() {
                override fun onCurrentAccessTokenChanged(oldAccessToken: AccessToken?, currentAccessToken: AccessToken?) {
                    FacebookSdkHelper.currentAccessToken = currentAccessToken
                }
            }
        }
        accessTokenTracker?.startTracking()
        // Seeds the field with the SDK's current token. When the SDK has none, the previous value
        // is kept.
        AccessToken.getCurrentAccessToken()?.let {
            this.currentAccessToken = it
        }
    }

    @JvmStatic
    fun stopTracking() {
        accessTokenTracker?.stopTracking()
    }

}
