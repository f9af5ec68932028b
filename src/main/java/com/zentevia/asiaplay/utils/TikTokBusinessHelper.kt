/*
 * Sets up the TikTok Business SDK and then reports a sign-up event through it. Setup uses the
 * app's package name as the app id, turns on automatic in-app purchase tracking and starts
 * tracking. trackSignUpSuccess sends its event through the SDK that initTikTokBusinessSdk
 * configures, so the init call comes first.
 */
package com.zentevia.asiaplay.utils

import android.content.Context
import com.zentevia.asiaplay.CPApplication
import com.zentevia.asiaplay.commonlib.analytics.EventParams
import com.zentevia.asiaplay.commonlib.util.CPLog
import com.tiktok.TikTokBusinessSdk
import com.tiktok.appevents.base.TTBaseEvent

class TikTokBusinessHelper {
    companion object {
        @JvmStatic
        fun initTikTokBusinessSdk(context: Context) {
            // The init result is only logged. A failure does not stop the startTrack call below.
            TikTokBusinessSdk.initializeSdk(
                TikTokBusinessSdk.TTConfig(context, "YOUR_TIKTOK_ACCESS_TOKEN")
                    .setAppId(CPApplication.instance.getPackageName())
                    .setTTAppId("YOUR_TIKTOK_APP_ID")
                    .enableAutoIapTrack(),
                object : TikTokBusinessSdk.TTInitCallback {
                    override fun success() {
                        CPLog.d("TikTokBusinessSdk initialized success")
                    }
                    override fun fail(code: Int, msg: String) {
                        CPLog.d("TikTokBusinessSdk initialized fail, msg:${msg}")

                    }
                })
            // startTrack runs as soon as initializeSdk returns, without waiting for the success
            // callback.
            TikTokBusinessSdk.startTrack()
        }

        /**
         * Reports a SignUpSuccess event.
         * @param method sign up method
         * @param sessionId session id sent with the event
         */
        fun trackSignUpSuccess(method: String, sessionId: String?) {
            // Sends the event named SignUpSuccess. The method goes under the shared analytics key,
            // and the session id goes under session_id even when it is null.
            TikTokBusinessSdk.trackTTEvent(TTBaseEvent.newBuilder("SignUpSuccess")
                .addProperty(EventParams.Method.KEY, method)
                .addProperty("session_id", sessionId)
                .build())
        }

    }
}
