package com.zentevia.asiaplayplayerkit.prewarm

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper

import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.MimeTypes
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.common.Tracks
import androidx.media3.common.util.Util
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.cache.Cache
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.dash.DashMediaSource
import androidx.media3.exoplayer.drm.DefaultDrmSessionManagerProvider
import androidx.media3.exoplayer.drm.DrmSessionManagerProvider
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.video.PlaceholderSurface

import com.zentevia.asiaplayplayerkit.exoplayer.DataSourceCreator
import com.zentevia.asiaplayplayerkit.log.PlayerLogger
import com.zentevia.vcms.model3.CPMediaInfo

import androidx.media3.datasource.cache.CacheKeyFactory

/**
 * Warms the first [prewarmDurationMs] of one DASH video into the shared [cache].
 *
 * A secondary [ExoPlayer] writes through a writable cache data source factory built with the
 * given cache key factory, and renders into a [PlaceholderSurface]. A secure surface is tried
 * first; on failure a non-secure one is used.
 *
 * Only one prewarm runs at a time: [startPrewarm] cancels any running one first. The prewarm
 * player is released on STATE_ENDED, after [prewarmDurationMs], on a player error, or when
 * [cancel] is invoked — whichever happens first.
 *
 * Limits:
 *  • After 2 counted errors [isPrewarmViable] returns false.
 *  • Non-DASH URLs are skipped.
 *  • Decoder errors (4001-4006) and DRM errors 6001 / 6007 abort prewarm for the rest of the
 *    controller's lifetime.
 *
 * [startPrewarm] and [cancel] must be called on the main thread.
 */
class CachePrewarmController @JvmOverloads constructor(
    private val context: Context,
    private val cache: Cache,
    private val upstreamDataSourceFactory: DataSource.Factory,
    private val cacheKeyFactory: CacheKeyFactory,
    private val prewarmDurationMs: Long = 4_000L,
    private val drmSessionManagerProvider: DrmSessionManagerProvider = DefaultDrmSessionManagerProvider(),
) {
    companion object {
        private const val TAG = "CachePrewarmController"

        // Decoder errors; prewarm stops for good to protect the main playback's decoders.
        private val decoderPressureErrorCodes: Set<Int> = setOf(4001, 4002, 4003, 4004, 4005, 4006)

        // Errors where the content itself cannot be played on this device; retrying can't help.
        private val unplayableErrorCodes: Set<Int> = setOf(6001, 6007)

        // Builds a DASH MediaItem, with a Widevine DRM configuration when the media has a license.
        fun buildMediaItem(mediaInfo: CPMediaInfo): MediaItem = MediaItem.Builder().apply {
            // A null videoUrl gives a null URI; startPrewarm already rejects null or empty URLs
            // before building.
            setUri(mediaInfo.videoUrl?.let { Uri.parse(it) })
            setMimeType(MimeTypes.APPLICATION_MPD) // DASH only
            mediaInfo.license?.let { license ->
                setDrmConfiguration(MediaItem.DrmConfiguration.Builder(C.WIDEVINE_UUID).apply {
                    setLicenseUri(license.url?.let { Uri.parse(it) })
                    // License headers are set only when present and non-empty.
                    license.extraHeaders.takeIf { !it.isNullOrEmpty() }?.let { setLicenseRequestHeaders(it) }
                }.build())
            }
        }.build()
    }

    private val prewarmListener = object : Player.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) {
            val stateName = when (playbackState) {
                Player.STATE_IDLE -> "IDLE"
                Player.STATE_BUFFERING -> "BUFFERING"
                Player.STATE_READY -> "READY"
                Player.STATE_ENDED -> "ENDED"
                else -> "UNKNOWN($playbackState)"
            }
            // Reading cacheSpace is wrapped so a failing cache logs -1 instead of throwing inside
            // the player callback.
            val diskUsedBytes = runCatching { cache.cacheSpace }.getOrDefault(-1L)
            PlayerLogger.d(
                TAG,
                "prewarm state=$stateName id=$prewarmVideoId cacheSpaceBytes=$diskUsedBytes"
            )
            when (playbackState) {
                Player.STATE_READY -> {
                    // First segment(s) landed in cache; reset the error count.
                    errorCount = 0
                    PlayerLogger.d(TAG, "prewarm first segment cached id=$prewarmVideoId")
                }
                Player.STATE_ENDED -> {
                    PlayerLogger.d(TAG, "prewarm reached STATE_ENDED id=$prewarmVideoId")
                    // Short content can end before the timeout; release also removes the pending
                    // timeout.
                    release()
                }
            }
        }

        override fun onPlayerError(error: PlaybackException) {
            val code = error.errorCode
            val cause = error.cause?.javaClass?.simpleName
            PlayerLogger.e(
                TAG,
                "prewarm error id=$prewarmVideoId code=${PlaybackException.getErrorCodeName(code)} cause=$cause msg=${error.message}"
            )
            // Released before the error is classified, so every path frees the player. aborted and
            // errorCount only affect later isPrewarmViable calls; startPrewarm does not check
            // them.
            release()
            if (code in decoderPressureErrorCodes) {
                // Decoder-pressure guard: don't cycle prewarm on decoder-exhausted devices.
                // Protects the main playback pipeline from secondary Player contention.
                aborted = true
                PlayerLogger.e(
                    TAG,
                    "prewarm abort: decoder pressure (protect main playback) code=${PlaybackException.getErrorCodeName(code)}"
                )
                return
            }
            if (code in unplayableErrorCodes) {
                // The device cannot play this content; retrying can't help. errorCount stays untouched.
                aborted = true
                PlayerLogger.e(
                    TAG,
                    "prewarm abort: device cannot play content code=${PlaybackException.getErrorCodeName(code)}"
                )
                return
            }
            // Any other error counts against the error budget (see isPrewarmViable).
            errorCount++
            PlayerLogger.e(
                TAG,
                "prewarm error #$errorCount code=${PlaybackException.getErrorCodeName(code)}"
            )
        }

        override fun onIsLoadingChanged(isLoading: Boolean) {
            PlayerLogger.d(TAG, "prewarm loading=$isLoading id=$prewarmVideoId")
        }

        override fun onTracksChanged(tracks: Tracks) {
            PlayerLogger.d(TAG, "prewarm tracks groups=${tracks.groups.size} id=$prewarmVideoId")
        }

        override fun onTimelineChanged(timeline: Timeline, reason: Int) {
            PlayerLogger.d(
                TAG,
                "prewarm timeline windowCount=${timeline.windowCount} reason=$reason id=$prewarmVideoId"
            )
        }
    }

    private var player: ExoPlayer? = null
    private var placeholderSurface: PlaceholderSurface? = null
    private var prewarmVideoId: String? = null

    /**
     * Kept so release can drop the pending timeout; a stale timeout would call release and end the
     * next prewarm early.
     */
    private var timeoutTask: Runnable? = null

    // Posts and removes the timeout; startPrewarm and cancel run on the main thread.
    private val timeoutHandler = Handler(Looper.getMainLooper())

    // Error budget state checked by isPrewarmViable().
    private var errorCount: Int = 0
    /**
     * aborted is never reset. errorCount resets on STATE_READY, so only two failures with no READY
     * between them end viability.
     */
    private var aborted: Boolean = false

    // Starts prewarming the given mediaInfo, cancelling any prewarm that is still running.
    fun startPrewarm(
        mediaInfo: CPMediaInfo,
        preferredAudioLanguage: String?,
        preferredTextLanguage: String?
    ) {
        checkMainThread("startPrewarm")
        val url = mediaInfo.videoUrl
        if (url.isNullOrEmpty()) {
            PlayerLogger.d(TAG, "startPrewarm skip: empty videoUrl id=${mediaInfo.videoId}")
            return
        }

        // Only DASH is prewarmed (the media source below is a DashMediaSource); skip anything else.
        if (Util.inferContentType(Uri.parse(url)) != C.CONTENT_TYPE_DASH) {
            PlayerLogger.d(TAG, "startPrewarm skip: non-DASH id=${mediaInfo.videoId}")
            return
        }

        // Runs after the skip checks, so a skipped call leaves the current prewarm running; it
        // also clears its timeout before a new one is posted.
        cancel()

        // Try a secure PlaceholderSurface first and fall back to a non-secure one.
        val placeholder = runCatching {
            PlaceholderSurface.newInstance(context, true)
        }.getOrElse { throwable ->
            PlayerLogger.w(
                TAG,
                "secure PlaceholderSurface unavailable; falling back: ${throwable.message}"
            )
            PlaceholderSurface.newInstance(context, false)
        }

        val dataSourceFactory = DataSourceCreator.buildWritableCacheDataSourceFactory(
            upstreamDataSourceFactory,
            cache,
            cacheKeyFactory,
        )
        val mediaSourceFactory = DefaultMediaSourceFactory(DefaultDataSource.Factory(context)).apply {
            setDataSourceFactory(dataSourceFactory)
            setDrmSessionManagerProvider(drmSessionManagerProvider)
        }
        val newPlayer = ExoPlayer.Builder(context)
            .setMediaSourceFactory(mediaSourceFactory)
            .setAudioAttributes(AudioAttributes.DEFAULT, false)
            .build().apply {
            setVideoSurface(placeholder)
            volume = 0f
            playWhenReady = true
            addListener(prewarmListener)
        }

        // Build the DASH source directly on the writable cache data source factory, so the
        // downloaded segments land in the shared cache.
        val dashMediaSourceFactory = DashMediaSource.Factory(dataSourceFactory).apply {
            // setMediaSource bypasses mediaSourceFactory, so this source needs the same DRM
            // provider set on it directly.
            setDrmSessionManagerProvider(this@CachePrewarmController.drmSessionManagerProvider)
        }
        val mediaSource = dashMediaSourceFactory.createMediaSource(buildMediaItem(mediaInfo))
        newPlayer.setMediaSource(mediaSource)

        // Apply the preferred audio / text languages so the prewarm fetches the matching tracks.
        val trackSelectionBuilder = newPlayer.trackSelectionParameters.buildUpon()
        if (preferredAudioLanguage != null) {
            trackSelectionBuilder.setPreferredAudioLanguage(preferredAudioLanguage)
        } else {
            trackSelectionBuilder.setPreferredAudioLanguages()
        }
        if (preferredTextLanguage != null) {
            trackSelectionBuilder.setPreferredTextLanguage(preferredTextLanguage)
        } else {
            trackSelectionBuilder.setPreferredTextRoleFlags(C.ROLE_FLAG_MAIN)
        }
        newPlayer.trackSelectionParameters = trackSelectionBuilder.setMaxVideoSizeSd().build()

        // Prepared only after the source and track parameters are set, so the first track
        // selection already uses the preferred languages.
        newPlayer.prepare()

        // Fields are assigned only after setup finishes; release clears the same fields together.
        player = newPlayer
        placeholderSurface = placeholder
        prewarmVideoId = mediaInfo.videoId
        val timeoutTask = Runnable {
            PlayerLogger.d(TAG, "prewarm timeout reached id=${mediaInfo.videoId}; releasing player")
            release()
        }
        // The player was built on the main thread, so the timeout runs there too. Example: with
        // the default 4_000, release runs about 4 s after prepare unless ENDED or an error comes
        // first.
        timeoutHandler.postDelayed(timeoutTask, prewarmDurationMs)
        this.timeoutTask = timeoutTask
        PlayerLogger.d(
            TAG,
            "prewarm start id=${mediaInfo.videoId} drm=${mediaInfo.license != null} durationMs=$prewarmDurationMs"
        )
    }

    // Immediately stops any active prewarm player.
    fun cancel() {
        checkMainThread("cancel")
        // Logs only when something was active; release always runs and tolerates nothing being
        // active.
        if (player != null || placeholderSurface != null) {
            PlayerLogger.d(TAG, "prewarm cancel")
        }
        release()
    }

    // False once prewarm was aborted or after two counted errors.
    fun isPrewarmViable(): Boolean = !aborted && errorCount < 2

    private fun release() {
        timeoutTask?.let { task ->
            timeoutHandler.removeCallbacks(task)
        }
        timeoutTask = null
        // The listener is removed first so teardown state changes are not logged or handled for a
        // prewarm being discarded.
        player?.let { p ->
            p.removeListener(prewarmListener)
            // A failing stop still reaches release.
            runCatching { p.stop() }
            p.release()
        }
        player = null
        // Released after the player, which no longer renders into it.
        placeholderSurface?.release()
        placeholderSurface = null
        prewarmVideoId = null
    }

    private fun checkMainThread(operation: String) {
        // Throws IllegalStateException off the main thread.
        check(Looper.myLooper() == Looper.getMainLooper()) {
            "$operation must be called on main thread"
        }
    }
}
