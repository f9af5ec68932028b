/*
 * Builds a media3 DefaultDrmSessionManager for each media item that carries a DRM configuration,
 * with licenses fetched over HTTP. get reads the item's scheme, license URI, headers and session
 * options. It supplies an ExoMediaDrm.Provider that uses the platform DRM and reports key status
 * changes to the optional listener. The user agent and load error policy are read on each get
 * call, so setUserAgent and setDrLoadErrorHandlingPolicy affect only managers built afterwards.
 */
package com.zentevia.asiaplayplayerkit.exoplayer

import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.drm.DefaultDrmSessionManager
import androidx.media3.exoplayer.drm.DrmSessionManager
import androidx.media3.exoplayer.drm.ExoMediaDrm
import androidx.media3.exoplayer.drm.HttpMediaDrmCallback
import androidx.media3.exoplayer.upstream.DefaultLoadErrorHandlingPolicy
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy
import com.zentevia.asiaplayplayerkit.log.PlayerLogger
import java.util.HashMap
import androidx.media3.exoplayer.drm.DrmSessionManagerProvider
import androidx.media3.exoplayer.drm.DummyExoMediaDrm
import androidx.media3.exoplayer.drm.FrameworkMediaDrm
import androidx.media3.exoplayer.drm.UnsupportedDrmException
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import com.google.common.base.Preconditions
import com.google.common.primitives.Ints
import androidx.media3.common.util.Util

@UnstableApi
class CPDrmSessionManagerProvider(
    val tag: String,
    private val dataSourceFactory: DataSource.Factory?,
    val keyStatusChangeListener: ExoMediaDrm.OnKeyStatusChangeListener?
) : DrmSessionManagerProvider {
    /**
     * Used only when no dataSourceFactory was passed in, and null until setUserAgent is called.
     */
    private var userAgent: String? = null
    private var drmLoadErrorHandlingPolicy: LoadErrorHandlingPolicy? =
        null
    /**
     * Read once when the provider is built, so later logger changes do not affect key status
     * logging.
     */
    val loggingEnabled = PlayerLogger.isLoggingEnabled()

    override fun get(mediaItem: MediaItem): DrmSessionManager {
        // A MediaItem without a local configuration fails here with IllegalArgumentException. One
        // without DRM gets DRM_UNSUPPORTED on the next line.
        requireNotNull(mediaItem.localConfiguration) { "mediaItem.localConfiguration is null" }
        val drmConfiguration = mediaItem.localConfiguration!!.drmConfiguration
            ?: return DrmSessionManager.DRM_UNSUPPORTED
        // The local value shadows the constructor parameter: the given factory wins, else a fresh
        // DefaultHttpDataSource.Factory carrying the current userAgent is used.
        val dataSourceFactory = if (dataSourceFactory != null) {
            dataSourceFactory
        } else {
            val factory = DefaultHttpDataSource.Factory()
            factory.setUserAgent(userAgent)
            factory
        }
        val drmCallback = HttpMediaDrmCallback(
            drmConfiguration.licenseUri?.toString(),
            dataSourceFactory
        )
        val requestHeaders: MutableMap<String, String> =
            drmConfiguration.licenseRequestHeaders
        // Every license header from the media item is sent with each key request.
        for ((key, value) in requestHeaders) {
            drmCallback.setKeyRequestProperty(key, value)
        }
        val requestParams: HashMap<String, String> = HashMap()
        val defaultLoadErrorHandlingPolicy = DefaultLoadErrorHandlingPolicy()
        // Falls back to a dummy DRM when the platform has none for the scheme; key status changes
        // are logged and handed to keyStatusChangeListener.
        val adapter = ExoMediaDrm.Provider { uuid ->
            val mediaDrm: ExoMediaDrm = try {
                // A new platform instance is created each time the manager acquires a DRM for this
                // uuid.
                FrameworkMediaDrm.newInstance(uuid)
            } catch (e: UnsupportedDrmException) {
                PlayerLogger.w("FrameworkMediaDrm", "Failed to instantiate a FrameworkMediaDrm for uuid: $uuid.")
                DummyExoMediaDrm()
            }
            keyStatusChangeListener?.let { listener ->
                mediaDrm.setOnKeyStatusChangeListener { drm, sessionId, keyStatuses, hasNewUsableKey ->
                    if (loggingEnabled) {
                        PlayerLogger.v(tag, "onKeyStatusChange keyState=" + keyStatuses.joinToString { it.statusCode.toString() })
                    }
                    listener.onKeyStatusChange(drm, sessionId, keyStatuses, hasNewUsableKey)
                }
            }
            mediaDrm
        }
        // An empty list yields an empty array, so no track types are forced to use DRM sessions
        // for clear content.
        val forcedSessionTrackTypes = Ints.toArray(drmConfiguration.forcedSessionTrackTypes)
        // Each forced session track type must be video or audio.
        for (trackType in forcedSessionTrackTypes) {
            // Any track type other than audio or video throws IllegalArgumentException before the
            // manager is built.
            Preconditions.checkArgument(trackType == C.TRACK_TYPE_VIDEO || trackType == C.TRACK_TYPE_AUDIO)
        }
        val sessionProvider = DefaultDrmSessionManager.Builder()
            .setUuidAndExoMediaDrmProvider(drmConfiguration.scheme, adapter)
            .setKeyRequestParameters(requestParams)
            .setMultiSession(drmConfiguration.multiSession)
            .setUseDrmSessionsForClearContent(*forcedSessionTrackTypes)
            .setPlayClearSamplesWithoutKeys(drmConfiguration.playClearContentWithoutKey)
            .setLoadErrorHandlingPolicy(drmLoadErrorHandlingPolicy ?: defaultLoadErrorHandlingPolicy)
            .build(drmCallback)
        // Set on the new manager before it opens any session. A null keySetId requests a new
        // license, while a non-null one restores stored keys.
        sessionProvider.setMode(DefaultDrmSessionManager.MODE_PLAYBACK, drmConfiguration.keySetId)
        return sessionProvider
    }

    fun setDrLoadErrorHandlingPolicy(drmLoadErrorHandlingPolicy: LoadErrorHandlingPolicy) {
        this.drmLoadErrorHandlingPolicy =
            drmLoadErrorHandlingPolicy
    }

    fun setUserAgent(userAgent: String) {
        this.userAgent = userAgent
    }
}
