/*
 * Sends player watch-log records and fetches media info from a configured HTTP host, using one
 * lazily built OkHttp client shared by all instances. Each watch-log variant turns a
 * WatchLogDetail into JSON and posts it with a bearer token and device headers to
 * "watch/detaillog". The outcome comes back as a WatchLogResult: returned directly, discarded, or
 * posted to a main-thread callback. Media-info calls share requestMediaInfoList, which posts a
 * JSON array of params to "video/mediaInfo". The callers then turn the returned JSON object into a
 * map keyed by its entry names. TwiaHelperBuilder fixes the host and the logging flag before an
 * instance is used.
 */
package com.zentevia.vcms.corev3

import android.net.Uri
import android.os.Handler
import android.os.Looper
import com.zentevia.vcms.base.DeviceType
import com.zentevia.vcms.base.OsType
import com.zentevia.vcms.base.PlatformType
import com.zentevia.vcms.core.VCMSResponseException
import com.zentevia.vcms.model3.CPMediaInfo
import com.zentevia.vcms.model3.PlayLogErrorResponse
import com.zentevia.vcms.model3.WatchLogDetail
import com.zentevia.vcms.model3.WatchLogDetailV3Input
import com.zentevia.vcms.listener.VCMSWatchLogListener
import com.zentevia.vcms.param.MediaInfoRequestParam
import com.zentevia.vcms.utils.VCMSUtils
import com.zentevia.asiaplayplayerkit.log.PlayerLogger
import java.io.IOException
import java.security.KeyManagementException
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.cert.CertificateException
import java.util.LinkedHashMap
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLSession
import okhttp3.Call
import okhttp3.Callback
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

/**
 * The constructor setting only chooses the base host. With no argument the instance talks to
 * PROD_SETTING, and UAT_SETTING or a builder-made TwiaSettnig points it elsewhere.
 */
class TwiaHelper(private val setting: TwiaSettnig = PROD_SETTING) : WatchLogHelper {

    /**
     * Used by the asynchronous obtainMediaInfoList. Each request triggers at most one of these
     * methods, and it may trigger none when a 2xx reply has no body. The methods run on OkHttp's
     * callback thread, not the main thread.
     */
    interface MediaInfoListResultCallback {
        fun onResult(results: Map<String, CPMediaInfo>?)
        fun onException(e: Exception)
        fun onErrorResponse(e: VCMSResponseException)
    }

    companion object {

        val PROD_SETTING = TwiaSettnig("https://api.example")
        val UAT_SETTING = TwiaSettnig("https://api.uat.example")
        private const val TAG = "TwiaHelper"

        private var testable: Boolean = false

        /**
         * Held on the companion object, so every TwiaHelper instance and host shares one client,
         * along with its connection pool and dispatcher.
         */
        private var okHttpClient: OkHttpClient? = null
        @Synchronized
        private fun obtainOkHttpClient(): OkHttpClient {
            if (okHttpClient == null) {
                // The client is built with OkHttp defaults; no timeouts or interceptors are set
                // here.
                val builder = OkHttpClient().newBuilder()
                okHttpClient = builder.build()
            }
            return okHttpClient!!
        }

        /**
         * Writes a companion-level flag, so the value applies to the whole process rather than to
         * one instance.
         */
        fun init(testable: Boolean) {
            this.testable = testable
        }

        @Throws(
            KeyStoreException::class,
            CertificateException::class,
            NoSuchAlgorithmException::class,
            IOException::class,
            KeyManagementException::class
        )
        private fun ignoreSSLVerification(builder: OkHttpClient.Builder) {
        }

        private fun isHostnameVerified(hostname: String?, session: SSLSession?): Boolean {
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session)
        }
    }

    data class TwiaSettnig(val hostUrl: String)

    /**
     * A per-instance switch. It gates the request-body debug log in requestMediaInfoList and the
     * per-entry parse errors in the async media-info path.
     */
    private var loggable = false

    fun loggable(log: Boolean) {
        this.loggable = log
    }

    /**
     * Blocks on call.execute, so it must be called off the Android main thread. Missing token or
     * detail gives None, a 2xx reply gives Success, and any other reply gives Failure with the
     * parsed error body. Any thrown exception gives Exception.
     */
    override fun sendWatchLog(
        playToken: String?,
        watchLogDetail: WatchLogDetail?,
        platform: PlatformType,
        deviceType: DeviceType,
        deviceModel: String,
        osType: OsType,
        osVersion: String,
        appVersion: String
    ): WatchLogResult {
        if (playToken == null) return WatchLogResult.None(watchLogDetail)
        if (watchLogDetail == null) return WatchLogResult.None(watchLogDetail)


        // The request body comes from the VCMSHelperV3Kt serializer. All three watch-log variants
        // build the same JSON this way.
        val dataJson = VCMSHelperV3Kt.generateWatchLogDetailOutput(watchLogDetail)
        val body = dataJson.toRequestBody("application/json".toMediaTypeOrNull())

        val client = obtainOkHttpClient()
        val url = Uri.parse(setting.hostUrl).let {
            Uri.withAppendedPath(it, "watch/detaillog")
        }

        val builder = Request.Builder().apply {
            url(url.toString())
            addHeader("Authorization", "Bearer $playToken")
            post(body)
        }

        // addHeader appends rather than replaces, so a header name already set above would be sent
        // twice.
        val headers = VCMSUtils.buildHeaders(platform, deviceType, deviceModel, osType, osVersion, appVersion)
        for (data in headers) {
            builder.addHeader(data.key, data.value)
        }

        val request = builder.build()
        val call = client.newCall(request)
        try {
            val response = call.execute()
            // isSuccessful means an HTTP code from 200 to 299. Only those codes count as Success,
            // and redirects that are not followed count as Failure.
            val success = response?.isSuccessful == true
            // The body is closed in every case and parsed only on a non-2xx reply. Any parse or
            // I/O error ends up in the catch below as an Exception result.
            val responseBody = response?.body?.use { response ->
                if (success) null else Gson().fromJson(
                    response.string(),
                    PlayLogErrorResponse::class.java
                )
            }
            return if (success) {
                WatchLogResult.Success(watchLogDetail)
            } else {
                return WatchLogResult.Failure(watchLogDetail, responseBody)
            }
        } catch (e: java.lang.Exception) {
            // Catches network IOExceptions from execute as well as Gson errors from parsing a
            // malformed error body.
            return WatchLogResult.Exception(watchLogDetail, e)
        }
    }

    /**
     * Fire-and-forget: the outcome is dropped and the method returns at once. A null token or
     * detail sends nothing and gives no signal.
     */
    override fun sendWatchLogAsync(
        playToken: String?,
        watchLogDetail: WatchLogDetail?,
        listener: VCMSWatchLogListener?,
        platform: PlatformType,
        deviceType: DeviceType,
        deviceModel: String,
        osType: OsType,
        osVersion: String,
        appVersion: String
    ) {
        if (playToken == null) return
        if (watchLogDetail == null) return

        val dataJson = VCMSHelperV3Kt.generateWatchLogDetailOutput(watchLogDetail)
        val mediaType = "application/json".toMediaTypeOrNull()
        val body = dataJson.toRequestBody(mediaType)

        val client = obtainOkHttpClient()
        val url = Uri.parse(setting.hostUrl).let {
            Uri.withAppendedPath(it, "watch/detaillog")
        }

        val builder = Request.Builder().apply {
            url(url.toString())
            addHeader("Authorization", "Bearer $playToken")
            post(body)
        }

        val headers = VCMSUtils.buildHeaders(platform, deviceType, deviceModel, osType, osVersion, appVersion)
        // This variant skips header pairs whose name or value is null, which the other two
        // variants do not do.
        for ((headerName, headerValue) in headers) {
            if (headerName != null && headerValue != null) {
                builder.addHeader(headerName, headerValue)
            }
        }

        val request = builder.build()
        val call = client.newCall(request)
        call.enqueue(object : Callback {

            override fun onFailure(call: Call, e: IOException) {
                // result is ignored
            }

            // Closing the response releases its connection back to the shared client's pool even
            // though the result is ignored.
            override fun onResponse(call: Call, response: Response) {
                // result is ignored
                response.close()
            }
        })
    }

    /**
     * Every outcome, including None for a missing token or detail, is posted to the main looper.
     * The callback therefore never runs inside this call and always runs on the UI thread.
     */
    override fun sendWatchLogAsync(
        playToken: String?,
        watchLogDetail: WatchLogDetail?,
        platform: PlatformType,
        deviceType: DeviceType,
        deviceModel: String,
        osType: OsType,
        osVersion: String,
        appVersion: String,
        callback: (WatchLogResult) -> Unit
    ) {
        // results are delivered on the main thread
        val handler = Handler(Looper.getMainLooper())
        if (playToken == null) {
            handler.post { callback(WatchLogResult.None(watchLogDetail)) }
            return
        }
        if (watchLogDetail == null) {
            handler.post { callback(WatchLogResult.None(watchLogDetail)) }
            return
        }

        val dataJson = VCMSHelperV3Kt.generateWatchLogDetailOutput(watchLogDetail)
        val body = dataJson.toRequestBody("application/json".toMediaTypeOrNull())

        val client = obtainOkHttpClient()
        val url = Uri.parse(setting.hostUrl).let {
            Uri.withAppendedPath(it, "watch/detaillog")
        }

        val builder = Request.Builder().apply {
            url(url.toString())
            addHeader("Authorization", "Bearer $playToken")
            post(body)
        }

        val headers = VCMSUtils.buildHeaders(platform, deviceType, deviceModel, osType, osVersion, appVersion)
        for (data in headers) {
            builder.addHeader(data.key, data.value)
        }

        val request = builder.build()
        val call = client.newCall(request)
        call.enqueue(object : Callback {

            // Connection, timeout and cancellation failures arrive here as an Exception result.
            override fun onFailure(call: Call, e: IOException) {
                handler.post { callback(WatchLogResult.Exception(watchLogDetail, e)) }
            }

            override fun onResponse(call: Call, response: Response) {
                // use closes the response after either branch, and the nested body use in the
                // failure branch closes the body right after reading it.
                response.use {
                    try {
                        // Success is decided by the status code alone; the body of a 2xx reply is
                        // never read.
                        if (response.isSuccessful) {
                            handler.post { callback(WatchLogResult.Success(watchLogDetail)) }
                        } else {
                            val responseBody = response.body?.use {
                                Gson().fromJson(
                                    it.string(),
                                    PlayLogErrorResponse::class.java
                                )
                            }
                            handler.post { callback(WatchLogResult.Failure(watchLogDetail, responseBody)) }
                        }
                    } catch (e: Exception) {
                        // Reached when the error body is not valid JSON for PlayLogErrorResponse,
                        // so a bad error payload becomes an Exception result instead of Failure.
                        handler.post { callback(WatchLogResult.Exception(watchLogDetail, e)) }
                    }
                }
            }
        })
    }

    /**
     * Blocks the calling thread and throws a VCMSResponseException built from code, message and
     * body text on a non-2xx reply. A top-level reply that is not a JSON object makes asJsonObject
     * throw IllegalStateException.
     */
    @Throws(Exception::class)
    fun obtainMediaInfoList(playToken: String, params: List<MediaInfoRequestParam>): Map<String, CPMediaInfo> {
        val call = requestMediaInfoList(playToken, params)
        val gson = Gson()
        val response = call.execute()
        val responseBody = response.body
        val json = if (response.isSuccessful) {
            responseBody?.use { responseBody ->
                JsonParser.parseString(responseBody.string()).asJsonObject
            }
        } else {
            val responseBodyString = responseBody?.use { it.string() }
            throw VCMSResponseException.generateVCMSResponseException("Twia getMediaInfoList", response.code, response.message, responseBodyString)
        }
        val mediaInfoList = json?.let {
            // LinkedHashMap keeps the server's key order in the returned map.
            val map: MutableMap<String, CPMediaInfo> = LinkedHashMap()
            for ((key, element) in it.entrySet()) {
                var value: CPMediaInfo? = null
                if (element != null) {
                    try {
                        // A failing entry is dropped silently. For example, {"a":{...},"b":"x"}
                        // yields only "a" when parsing "x" throws or returns null.
                        value = VCMSUtils.parseMediaInfo(element.toString())
                    } catch (ignored: Exception) {
                    }
                }
                if (key != null && value != null) {
                    map[key] = value
                }
            }
            return@let map
        }
        // A null json happens only when a 2xx reply has no body, and that case throws rather than
        // returning an empty map.
        return mediaInfoList ?: throw VCMSResponseException.generateVCMSResponseException(null)
    }

    /**
     * Non-blocking counterpart of the method above. It reports through MediaInfoListResultCallback
     * instead of returns and throws.
     */
    fun obtainMediaInfoList(playToken: String, params: List<MediaInfoRequestParam>, callback: MediaInfoListResultCallback) {
        val call = requestMediaInfoList(playToken, params)
        call.enqueue(object : Callback {

            // The raw IOException is what reaches onException.
            override fun onFailure(call: Call, e: IOException) {
                VCMSResponseException.generateVCMSResponseException(e)
                callback.onException(e)
            }

            override fun onResponse(call: Call, response: Response) {
                val responseBody = response.body
                if (response.isSuccessful) {
                    // Stays null when the body is missing or the top-level parse throws, so
                    // onResult is skipped in those cases.
                    var result: MutableMap<String, CPMediaInfo>? = null
                    try {
                        val json = responseBody?.use { JsonParser.parseString(it.string()).asJsonObject }
                        if (json != null) {
                            // mutableMapOf creates a LinkedHashMap, so key order matches the sync
                            // version.
                            val map: MutableMap<String, CPMediaInfo> = mutableMapOf()
                            for (entry in json.entrySet()) {
                                val key = entry.key
                                val jsonElement = entry.value
                                var mediaInfo: CPMediaInfo? = null
                                if (jsonElement != null) {
                                    try {
                                        val elementString = jsonElement.toString()
                                        mediaInfo = VCMSUtils.parseMediaInfo(elementString)
                                    } catch (e: Exception) {
                                        // A per-entry failure is logged only when loggable is on.
                                        // The entry is skipped either way, and the loop goes on.
                                        if (loggable) {
                                            PlayerLogger.e(TAG, "parseVideoResource", e)
                                        }
                                    }
                                }
                                if (key != null && mediaInfo != null) {
                                    map[key] = mediaInfo
                                }
                            }
                            result = map
                        }
                    } catch (e: Exception) {
                        callback.onException(e)
                    }
                    result?.let {
                        callback.onResult(it)
                    }
                } else {
                    // onErrorResponse is called only when the factory returns a non-null
                    // exception. The body text is read and closed inside the argument list.
                    VCMSResponseException.generateVCMSResponseException(
                        "Twia getMediaInfoList",
                        response.code,
                        response.message,
                        responseBody?.use { it.string() })?.let {
                        callback.onErrorResponse(it)
                    }
                }
            }
        })
    }

    /**
     * Builds but does not start the call, so each caller chooses execute or enqueue. Each param
     * goes through Gson.toJsonTree, and asJsonObject requires it to serialize as an object. An
     * empty list sends "[]".
     */
    private fun requestMediaInfoList(playToken: String, params: List<MediaInfoRequestParam>): Call {
        val client = obtainOkHttpClient()
        val url = Uri.parse(setting.hostUrl).let {
            Uri.withAppendedPath(it, "video/mediaInfo")
        }

        val gson = Gson()
        val body: RequestBody
        val jsonArray = JsonArray()
        for (param in params) {
            jsonArray.add(gson.toJsonTree(param).asJsonObject)
        }
        val content = jsonArray.toString()
        // The full request body, including every param field, is logged when loggable is on.
        if (loggable) {
            PlayerLogger.d(TAG, "requestMediaInfoList request: $content")
        }
        val mediaType: MediaType? = "application/json".toMediaTypeOrNull()
        body = content.toRequestBody(mediaType)

        val builder = Request.Builder().apply {
            url(url.toString())
            addHeader("Authorization", "Bearer $playToken")
            // The Content-Type header is set explicitly in addition to the body's media type.
            addHeader("Content-Type", "application/json")
            method("POST", body)
        }

        val request = builder.build()
        return client.newCall(request)
    }

    private fun generateWatchLogDetailOutput(
        watchLogDetail: WatchLogDetail
    ): String {
        val gson = Gson()
        val userActionJson = gson.fromJson(gson.toJson(watchLogDetail.userAction), JsonElement::class.java)
        val playerActionJson = gson.fromJson(gson.toJson(watchLogDetail.playerAction), JsonElement::class.java)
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
        output.userAction = userActionJson
        output.playerAction = playerActionJson
        return gson.toJson(output)
    }

    /**
     * Starts from the production host with logging off. Each create call builds a new TwiaHelper,
     * and all of them still share the companion's client.
     */
    class TwiaHelperBuilder {
        private var vcmsHostUrl: String = PROD_SETTING.hostUrl
        private var enabledLogger: Boolean = false

        fun setHost(host: String): TwiaHelperBuilder {
            this.vcmsHostUrl = host
            return this
        }

        fun enableLog(showLog: Boolean): TwiaHelperBuilder {
            this.enabledLogger = showLog
            return this
        }

        fun create(): TwiaHelper {
            // The logging flag is applied after construction, because the constructor only takes
            // the setting.
            return TwiaHelper(TwiaSettnig(vcmsHostUrl)).also {
                it.loggable(enabledLogger)
            }
        }
    }
}
