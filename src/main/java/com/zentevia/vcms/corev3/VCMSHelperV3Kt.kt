/*
 * Turns a WatchLogDetail into a JSON body and POSTs it to the host's v3 watch-log path, with the
 * play token as a Bearer header plus the device headers. newCall builds each request, and toResult
 * maps a response to a WatchLogResult for the blocking and callback sends. The listener send
 * reports only the raw HTTP outcome. All helpers share one lazily built OkHttpClient, and the
 * builder fixes host, territory and logging when create runs.
 */
package com.zentevia.vcms.corev3

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.zentevia.asiaplayplayerkit.log.PlayerLogger
import com.zentevia.vcms.base.DeviceType
import com.zentevia.vcms.base.OsType
import com.zentevia.vcms.base.PlatformType
import com.zentevia.vcms.listener.VCMSWatchLogListener
import com.zentevia.vcms.model3.PlayLogErrorResponse
import com.zentevia.vcms.model3.WatchLogDetail
import com.zentevia.vcms.model3.WatchLogDetailV3Input
import com.zentevia.vcms.utils.VCMSUtils
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

/**
 * Sends v3 watch logs (WatchLogDetail with its user and player actions) to the video CMS host,
 * the counterpart of TwiaHelper for the VCMS environment. Built with VCMSHelperV3KtBuilder.
 */
class VCMSHelperV3Kt private constructor(
    private val hostUrl: String,
    private val environmentTerritory: String?,
    private val loggable: Boolean
) : WatchLogHelper {

    /**
     * Runs the request on the calling thread and returns once the response is read; any exception
     * from the call or from reading the body becomes WatchLogResult.Exception rather than
     * propagating.
     */
    override fun sendWatchLog(
        playToken: String?, watchLogDetail: WatchLogDetail?,
        platform: PlatformType, deviceType: DeviceType, deviceModel: String,
        osType: OsType, osVersion: String, appVersion: String
    ): WatchLogResult {
        // A missing token or detail sends nothing; the None result still carries the detail, which
        // may be null.
        if (playToken == null || watchLogDetail == null) return WatchLogResult.None(watchLogDetail)
        val call = newCall(playToken, watchLogDetail, platform, deviceType, deviceModel, osType, osVersion, appVersion)
        return try {
            call.execute().use { toResult(watchLogDetail, it) }
        } catch (e: Exception) {
            WatchLogResult.Exception(watchLogDetail, e)
        }
    }

    /**
     * Results reach the callback by posting to a main-looper handler, so the callback runs on the
     * main thread, not on OkHttp's dispatcher thread.
     */
    override fun sendWatchLogAsync(
        playToken: String?, watchLogDetail: WatchLogDetail?,
        platform: PlatformType, deviceType: DeviceType, deviceModel: String,
        osType: OsType, osVersion: String, appVersion: String,
        callback: (WatchLogResult) -> Unit
    ) {
        val handler = Handler(Looper.getMainLooper())
        if (playToken == null || watchLogDetail == null) {
            // Posted rather than called directly, so even this immediate None arrives later on the
            // main thread, like a network result.
            handler.post { callback(WatchLogResult.None(watchLogDetail)) }
            return
        }
        newCall(playToken, watchLogDetail, platform, deviceType, deviceModel, osType, osVersion, appVersion)
            .enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    handler.post { callback(WatchLogResult.Exception(watchLogDetail, e)) }
                }

                override fun onResponse(call: Call, response: Response) {
                    // Reading the error body can throw IOException; catching it here turns it into
                    // an Exception result, so the callback is still posted.
                    val result = try {
                        response.use { toResult(watchLogDetail, it) }
                    } catch (e: IOException) {
                        WatchLogResult.Exception(watchLogDetail, e)
                    }
                    handler.post { callback(result) }
                }
            })
    }

    /**
     * This form bypasses toResult, so the listener sees only success, the HTTP code and message,
     * or the IOException, and it is called on OkHttp's thread. With a missing token or detail the
     * listener is never called.
     */
    override fun sendWatchLogAsync(
        playToken: String?, watchLogDetail: WatchLogDetail?,
        listener: VCMSWatchLogListener?,
        platform: PlatformType, deviceType: DeviceType, deviceModel: String,
        osType: OsType, osVersion: String, appVersion: String
    ) {
        if (playToken == null || watchLogDetail == null) return
        newCall(playToken, watchLogDetail, platform, deviceType, deviceModel, osType, osVersion, appVersion)
            .enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    listener?.onException(e)
                }

                override fun onResponse(call: Call, response: Response) {
                    response.use {
                        // isSuccessful means a status from 200 to 299; any other status goes to
                        // onFail with the response's code and message.
                        if (it.isSuccessful) listener?.onSuccess() else listener?.onFail(it.code, it.message)
                    }
                }
            })
    }

    /**
     * Shared by all three sends: the JSON body from generateWatchLogDetailOutput, Bearer
     * authorization, the headers from VCMSUtils.buildHeaders, and the territory header only when
     * the builder was given one.
     */
    private fun newCall(
        playToken: String, watchLogDetail: WatchLogDetail,
        platform: PlatformType, deviceType: DeviceType, deviceModel: String,
        osType: OsType, osVersion: String, appVersion: String
    ): Call {
        val dataJson = generateWatchLogDetailOutput(watchLogDetail)
        if (loggable) PlayerLogger.d(TAG, "sendWatchLog $dataJson")
        // withAppendedPath adds the endpoint after the host's own path with a slash between and
        // keeps its inner slashes, so a host path of /api yields /api/video/v3/watchlog.
        val url = Uri.withAppendedPath(Uri.parse(hostUrl), WATCH_LOG_END_POINT)
        val builder = Request.Builder()
            .url(url.toString())
            .addHeader("Authorization", "Bearer $playToken")
            .post(dataJson.toRequestBody("application/json".toMediaTypeOrNull()))
        for ((key, value) in VCMSUtils.buildHeaders(platform, deviceType, deviceModel, osType, osVersion, appVersion)) {
            builder.addHeader(key, value)
        }
        environmentTerritory?.let { builder.addHeader(PROPERTY_TERRITORY, it) }
        return obtainOkHttpClient().newCall(builder.build())
    }

    /**
     * Any 2xx status yields Success. Otherwise the body is parsed as PlayLogErrorResponse, and a
     * missing body or JSON that Gson cannot parse leaves the error null. A Failure can then carry
     * no code, and UploadCallback reports nothing for it.
     */
    private fun toResult(watchLogDetail: WatchLogDetail, response: Response): WatchLogResult {
        if (response.isSuccessful) return WatchLogResult.Success(watchLogDetail)
        val error = response.body?.string()?.let {
            try {
                Gson().fromJson(it, PlayLogErrorResponse::class.java)
            } catch (e: Exception) {
                null
            }
        }
        return WatchLogResult.Failure(watchLogDetail, error)
    }

    class VCMSHelperV3KtBuilder {
        private var hostUrl: String = VCMS_SERVER
        private var environmentTerritory: String? = null
        private var enabledLogger = false

        /**
         * A null host keeps the production host.
         */
        fun setHost(host: String?): VCMSHelperV3KtBuilder {
            if (host != null) this.hostUrl = host
            return this
        }

        fun enableLog(showLog: Boolean): VCMSHelperV3KtBuilder {
            this.enabledLogger = showLog
            return this
        }

        fun setEnvironmentTerritory(territory: String?): VCMSHelperV3KtBuilder {
            this.environmentTerritory = territory
            return this
        }

        /**
         * Each call builds a new helper from the builder's current values; later builder changes
         * do not reach it.
         */
        fun create(): VCMSHelperV3Kt = VCMSHelperV3Kt(hostUrl, environmentTerritory, enabledLogger)
    }

    companion object {
        private const val TAG = "VCMSHelperV3Kt"
        // The production host and the REST watch-log path, as VCMSHelperV3 has them.
        private const val VCMS_SERVER = "https://vcmsapi.example"
        private const val WATCH_LOG_END_POINT = "video/v3/watchlog"
        private const val PROPERTY_TERRITORY = "asiaplay-territory"

        /**
         * Built on first use and shared by every helper, so all watch-log requests go through one
         * connection pool and dispatcher.
         */
        private val okHttpClient: OkHttpClient by lazy { OkHttpClient() }

        private fun obtainOkHttpClient(): OkHttpClient = okHttpClient

        /**
         * The JSON body of a v3 watch log: the detail's fields with its two action lists embedded
         * as JSON trees.
         */
        @JvmStatic
        fun generateWatchLogDetailOutput(watchLogDetail: WatchLogDetail): String {
            val gson = Gson()
            val output = WatchLogDetailV3Input(
                watchLogDetail.userId,
                watchLogDetail.reportId,
                watchLogDetail.category,
                watchLogDetail.currentSecond,
                watchLogDetail.actionSecond,
                watchLogDetail.territory,
                watchLogDetail.videoId,
                watchLogDetail.errorModel
            )
            // The action lists are turned into JSON trees first, so the final toJson nests them as
            // JSON values inside the output object.
            output.userAction = gson.toJsonTree(watchLogDetail.userAction)
            output.playerAction = gson.toJsonTree(watchLogDetail.playerAction)
            return gson.toJson(output)
        }

        /**
         * BIGSCREEN for an app whose package name contains "tv", MOBILE otherwise.
         */
        @JvmStatic
        fun obtainVCMSPlatformType(context: Context): PlatformType {
            val packageName = context.packageName
            // This is a plain substring test: a null package name gives MOBILE, and any package
            // name containing tv anywhere, such as one ending in .tvguide, gives BIGSCREEN.
            return if (packageName != null && packageName.contains("tv")) PlatformType.BIGSCREEN else PlatformType.MOBILE
        }
    }
}
