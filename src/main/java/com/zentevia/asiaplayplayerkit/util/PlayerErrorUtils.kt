/*
 * Turns a media3 ExoPlaybackException into a JSON string for tracking logs. The public entry
 * filters the throwable and delegates to buildErrorLog, which writes "type" and "errorMessage" and
 * then, by error type, adds renderer format details through addSourceFormatInfo or source-failure
 * details such as the HTTP request and response through addSourceErrorDetails. Failures inside
 * these steps are caught, so callers get a partial object or null rather than an exception.
 */
package com.zentevia.asiaplayplayerkit.util

import android.util.Base64
import androidx.media3.common.ParserException
import androidx.media3.common.PlaybackException
import androidx.media3.datasource.HttpDataSource
import androidx.media3.exoplayer.ExoPlaybackException
import androidx.media3.exoplayer.drm.DrmSession
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.JsonArray
import java.io.IOException

object PlayerErrorUtils {
    /**
     * Returns null for a null throwable, for any throwable that is not an ExoPlaybackException,
     * and when building the log throws.
     */
    @JvmStatic
    fun generatePlayerErrorToTrackJsonLog(
            throwable: Throwable?,
            completedInfo: Boolean,
            prettyFormat: Boolean,
    ): String? {
        try {
            if (throwable is ExoPlaybackException) {
                return PlayerErrorUtils.buildErrorLog(
                        error = throwable,
                        completedInfo = completedInfo,
                        prettyFormat = prettyFormat,
                )
            }
        } catch (t: Throwable) {
            // NOP
        }
        return null
    }

    fun addSourceFormatInfo(gf: JsonObject, error: ExoPlaybackException) {
        gf.addProperty("message", error.rendererException.message)
        val videoFormat = error.rendererFormat
        if (videoFormat != null) {
            // Written as width, " x ", height, for example "1920 x 1080".
            gf.addProperty("resolution", "${videoFormat.width} x ${videoFormat.height}")
            gf.addProperty("bitrate", videoFormat.bitrate)
            @Suppress("DEPRECATION_ERROR")
            gf.addProperty("codecs", videoFormat.codecs)
            gf.addProperty("sampleMimeType", videoFormat.sampleMimeType)
            // schemeType is added only when the format carries DRM init data.
            videoFormat.drmInitData?.let { gf.addProperty("schemeType", it.schemeType) }
        }
    }

    fun addSourceErrorDetails(
            gf: JsonObject,
            error: ExoPlaybackException,
            completedInfo: Boolean,
            completedHeaders: Boolean,
    ) {
        // Throws IllegalStateException for any other type and expects a non-null IOException
        // cause; buildErrorLog calls this inside runCatching, so such failures only cut the log
        // short after the fields already added.
        check(error.type == ExoPlaybackException.TYPE_SOURCE)
        val cause = requireNotNull(error.cause) as IOException
        if (cause is DrmSession.DrmSessionException) {
            gf.addProperty("message", "DrmSessionException ${cause.message}")
        } else if (cause is ParserException) {
            gf.addProperty("message", "ParserException ${cause.message}")
        } else {
            @Suppress("KotlinConstantConditions", "RedundantSuppression")
            gf.addProperty("message", "${cause::class.simpleName} ${cause.message}")
        }
        // The HTTP exception may sit several levels down the cause chain, so the search starts
        // from the cause itself and walks downward.
        val httpDSException = findHttpDataSourceException(cause)
        if (httpDSException != null) {
            gf.addProperty("errorCodeDesc", PlaybackException.getErrorCodeName(httpDSException.reason))
            httpDSException.dataSpec?.let { dataSpec ->
                gf.addProperty("dataSpecUri", dataSpec.uri.toString())
                // Headers become an array of one-entry objects, one per header, such as
                // [{"key":"value"}].
                if (completedInfo) {
                    val dataSpecHeaders = dataSpec.httpRequestHeaders
                    if (dataSpecHeaders != null) {
                        val headerList = JsonArray()
                        dataSpecHeaders.forEach {
                            headerList.add(JsonObject().apply {
                                this.addProperty(it.key, it.value)
                            })
                        }
                        gf.add("dataSpecHeaders", headerList)
                    }
                }
                // buildErrorLog passes completedInfo for this flag too, so headers and body are
                // written together or not at all.
                if (completedHeaders) {
                    val httpBody = dataSpec.httpBody
                    if (httpBody != null) {
                        // The request body is raw bytes, so it is logged as single-line Base64.
                        val log = Base64.encodeToString(httpBody, Base64.NO_WRAP)
                        gf.addProperty("dataSpecBody", log)
                    }
                }
            }
            if (httpDSException is HttpDataSource.InvalidResponseCodeException) {
                gf.addProperty("responseCode", httpDSException.responseCode.toString())
                gf.addProperty("responseMessage", httpDSException.responseMessage)
                // The body is decoded with the platform default charset; if decoding throws, the
                // placeholder "<ENCODE_ERROR>" is logged instead, and a null body adds no field.
                val log = httpDSException.responseBody?.let { bytes ->
                    try {
                        return@let String(bytes)
                    } catch (t: Throwable) {
                        //NOP
                    }
                    "<ENCODE_ERROR>"
                }
                if (log != null) {
                    gf.addProperty("responseBody", log)
                }
            }
        }
    }

    internal fun buildErrorLog(
            error: ExoPlaybackException,
            completedInfo: Boolean,
            prettyFormat: Boolean,
    ): String? {
        val gf = JsonObject()
        // Types other than these four add nothing, leaving the output as an empty JSON object.
        when (error.type) {
            ExoPlaybackException.TYPE_SOURCE -> {
                // Each branch runs in runCatching so a failure midway keeps the properties written
                // before it.
                runCatching {
                    gf.addProperty("type", "TYPE_SOURCE")
                    gf.addProperty("errorMessage", error.message)
                    addSourceErrorDetails(gf, error, completedInfo, completedInfo)
                }
            }
            ExoPlaybackException.TYPE_RENDERER -> {
                runCatching {
                    gf.addProperty("type", "TYPE_RENDERER")
                    gf.addProperty("errorMessage", error.message)
                    addSourceFormatInfo(gf, error)
                }
            }
            ExoPlaybackException.TYPE_UNEXPECTED -> {
                runCatching {
                    gf.addProperty("type", "TYPE_UNEXPECTED")
                    gf.addProperty("errorMessage", error.message)
                    gf.addProperty("type", "TYPE_UNEXPECTED")
                    check(error.type == ExoPlaybackException.TYPE_UNEXPECTED)
                    // The cause's message replaces the earlier errorMessage; a null cause throws
                    // here and leaves the first value in place.
                    gf.addProperty("errorMessage", error.cause!!.message)
                }
            }
            ExoPlaybackException.TYPE_REMOTE -> {
                runCatching {
                    gf.addProperty("type", "TYPE_REMOTE")
                    gf.addProperty("errorMessage", error.message)
                }
            }
        }
        // Pretty output goes through Gson's pretty printing; otherwise the map's own
        // toString is used.
        return if (prettyFormat) {
            GsonBuilder().setPrettyPrinting().create().toJson(gf)
        } else {
            gf.toString()
        }
    }

    /**
     * Returns the first HttpDataSourceException in the cause chain, or null at the chain's end.
     */
    private fun findHttpDataSourceException(
            t: Throwable?,
            level: Int = 0,
    ): HttpDataSource.HttpDataSourceException? {
        // Depth stops after level 10, so at most eleven throwables are checked, which bounds very
        // long or looping cause chains.
        if (level > 10) {
            return null
        } else if (t == null) {
            return null
        } else if (t is HttpDataSource.HttpDataSourceException) {
            return t
        }
        return findHttpDataSourceException(t.cause, level + 1)
    }

}
