/*
 * Downloads the hot-pick strategy JSON asynchronously, parses it with Gson and keeps the last
 * successfully parsed strategies and whitelist on the shared instance. getStrategiesForIdentity
 * returns an empty list until some fetchConfig call has reported true. A failed fetch leaves
 * earlier values untouched. Each outcome reaches the caller's callback on the main thread through
 * postResult. Strategies are chosen first by platform, then by user identity.
 */
package com.zentevia.asiaplay.commonlib.hotpick.config

import android.os.Handler
import android.os.Looper
import com.zentevia.asiaplay.commonlib.hotpick.model.HotPickStrategyResponse
import com.zentevia.asiaplay.commonlib.hotpick.model.HotPickStrategyWrapper
import com.zentevia.asiaplay.commonlib.hotpick.model.PlatformStrategies
import com.zentevia.asiaplay.commonlib.hotpick.model.StrategyConfig
import com.zentevia.asiaplay.commonlib.hotpick.model.UserIdentity
import com.zentevia.asiaplay.cloud.constants.ApiHostEnvironment
import com.zentevia.asiaplay.commonlib.util.CPLog

import okhttp3.Call
import okhttp3.Request
import com.google.gson.reflect.TypeToken
import okhttp3.Callback
import com.google.gson.Gson
import okhttp3.Response
import okhttp3.OkHttpClient
import java.io.IOException

class RemoteScenarioConfigProvider {

    private val mainHandler = Handler(Looper.getMainLooper())

    private val jsonParser: Lazy<Gson> = lazy { Gson() }
    private val maxAttempts = 2

    var strategyResponse: HotPickStrategyResponse? = null
        private set

    var whiteLists: List<String>? = null
        private set

    private var environment = "prod"
    private var region = "TW"
    private var platform = "app"

    /**
     * Item pages a session must reach before the item-page strategy triggers, when the strategy
     * gives no positive itempageTimes of its own.
     */
    val defaultItemPageTimeValue = 3

    /**
     * Picks the platform block from the parsed response, and logs any platform other than "tv" or
     * "app" before treating it as "app". The result is null when no fetch has succeeded or the
     * JSON has no block for that platform.
     */
    val resolvedStrategies: PlatformStrategies?
        get() = when (platform) {
            "tv" -> strategyResponse?.getTv()
            "app" -> strategyResponse?.getApp()
            else -> {
                CPLog.log("HotPick", "HotPick: Unknown platform '$platform', defaulting to APP")
                strategyResponse?.getApp()
            }
        }

    fun getStrategiesForIdentity(userIdentity: UserIdentity): List<StrategyConfig> {
        val config = resolvedStrategies ?: return emptyList()
        val strategies = when (userIdentity) {
            UserIdentity.GUEST -> config.getGuest()
            UserIdentity.FANS -> config.getFans()
            UserIdentity.LOVER -> config.getLover()
        }
        // A missing list and an empty list both come back as an empty list, so callers never get
        // null.
        return if (strategies.isNullOrEmpty()) emptyList() else strategies
    }

    fun hasResponse(): Boolean = strategyResponse != null

    fun fetchConfig(callback: (Boolean) -> Unit) {
        // The path is filled in from environment and region ("prod" and "TW" by default) and then
        // passed through ApiHostEnvironment.resolveHost.
        val url = String.format(
            "https://appupdates.vendor.example/view_package/%s/%s/hotpick_json.json",
            environment,
            region
        )

        val request = Request.Builder()
            .url(ApiHostEnvironment.resolveHost(url))
            .method("GET", null)
            .build()

        httpClient.value.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                postResult(callback, false)
            }

            override fun onResponse(call: Call, response: Response) {
                try {
                    if (!response.isSuccessful) {
                        response.close()
                        postResult(callback, false)
                        return
                    }

                    // string() reads and closes the body. A missing or empty body counts as a
                    // failure.
                    val body = response.body?.string()
                    if (body.isNullOrEmpty()) {
                        postResult(callback, false)
                        return
                    }

                    val wrapper = jsonParser.value.fromJson(
                        body,
                        TypeToken.get(HotPickStrategyWrapper::class.java)
                    )
                    // This is null when the top-level "HOT_PICKS" key is absent, and that case is
                    // reported as a failure.
                    val parsed = wrapper?.getHotPicks()

                    if (parsed == null) {
                        postResult(callback, false)
                        return
                    }

                    strategyResponse = parsed
                    // Uses the WhiteLists inside HOT_PICKS first and falls back to the root-level
                    // WhiteLists. It is null if neither is present.
                    whiteLists = parsed.getWhiteLists() ?: wrapper?.getWhiteListsRoot()

                    postResult(callback, true)
                } catch (e: Exception) {
                    postResult(callback, false)
                }
            }
        })
    }

    /**
     * Posting to the main looper means callbacks run on the main thread, whichever thread finished
     * the request.
     */
    private fun postResult(callback: (Boolean) -> Unit, success: Boolean) {
        mainHandler.post { callback(success) }
    }

    companion object {
        @Volatile
        private var instance: RemoteScenarioConfigProvider? = null

        private val httpClient: Lazy<OkHttpClient> = lazy { OkHttpClient() }

        fun getInstance(): RemoteScenarioConfigProvider {
            return instance ?: synchronized(this) {
                instance ?: RemoteScenarioConfigProvider().also { instance = it }
            }
        }
    }
}
