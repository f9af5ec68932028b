/*
 * Logs DRM lifecycle events for debugging and ignores every other player analytics callback. Four
 * callbacks write through PlayerLogger under the constructor's tag: session acquired with a state,
 * key load, session-manager error and session release. Acquire, error and release also append a
 * session-count snapshot from the companion helper, which builds and releases its own MediaDrm on
 * each call. All other overrides, including the other overloads of the DRM callbacks, have empty
 * bodies, so attaching this listener changes nothing about playback.
 */
package com.zentevia.asiaplayplayerkit.listener

import android.media.MediaDrm
import android.os.Build
import androidx.media3.common.Format
import androidx.media3.common.PlaybackException
import androidx.media3.exoplayer.audio.AudioSink
import androidx.media3.exoplayer.drm.j
import com.zentevia.asiaplayplayerkit.log.PlayerLogger
import java.io.IOException
import unnamed.AudioAttributes2
import unnamed.CueGroup2
import unnamed.DecoderReuseInfo
import unnamed.DrmUuids
import unnamed.EventTime
import unnamed.LoadEvent
import unnamed.MediaItem2
import unnamed.MediaLoadInfo
import unnamed.MediaMetadata2
import unnamed.Metadata2
import unnamed.PlaybackDeviceInfo
import unnamed.PlaybackParameters2
import unnamed.Player2
import unnamed.PlayerListener
import unnamed.TrackSelectionParameters2
import unnamed.Tracks2
import unnamed.VideoSize2

/**
 * tag is exposed as a JVM field and is passed unchanged as the log tag of every message this class
 * writes.
 */
class DebugAnalysisListener(@JvmField val tag: String) : PlayerListener {
    companion object {
        /**
         * Builds a short session-count string from a throwaway MediaDrm for the scheme in
         * DrmUuids.WIDEVINE_UUID; JvmStatic lets Java call it on the class itself.
         */
        @JvmStatic
        fun getDrmSessionInfo(): String {
            // Stays empty below Android P, where the count getters used below are not available,
            // so log lines on those devices carry no counts.
            var sessionInfo = ""
            // A new instance on every call; nothing here opens a session on it, so only the counts
            // are read before it is released.
            val mDrm = MediaDrm(DrmUuids.WIDEVINE_UUID)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // With 2 open sessions and a maximum of 16 this yields "sessions:2 of 16".
                sessionInfo =
                    "sessions:${mDrm.openSessionCount} of ${mDrm.maxSessionCount}"
            }
            // Released before returning, whichever SDK branch ran.
            mDrm.release()
            return sessionInfo
        }
    }

    /**
     * The batched event callback is a no-op; this class reacts only to the individual DRM
     * callbacks further down.
     */
    override fun onEvents(player: Player2, events: PlayerListener.Events) {}
    /**
     * Timeline, media item, track, loading and play-state changes below are all received and
     * ignored.
     */
    override fun onTimelineChanged(eventTime: PlayerListener.PositionInfo, reason: Int) {}
    override fun onMediaItemTransition(
        eventTime: PlayerListener.PositionInfo,
        mediaItem: MediaItem2?,
        reason: Int
    ) {
    }

    override fun onTracksChanged(eventTime: PlayerListener.PositionInfo, tracks: Tracks2) {}
    override fun onIsLoadingChanged(eventTime: PlayerListener.PositionInfo, isLoading: Boolean) {}
    override fun onPlaybackStateChanged(eventTime: PlayerListener.PositionInfo, state: Int) {}
    override fun onPlayWhenReadyChanged(
        eventTime: PlayerListener.PositionInfo,
        playWhenReady: Boolean,
        reason: Int
    ) {
    }

    /**
     * No-op, as is onLoadingChanged below; neither state change is logged.
     */
    override fun onPlayerStateChanged(
        eventTime: PlayerListener.PositionInfo,
        playWhenReady: Boolean,
        playbackState: Int
    ) {
    }

    override fun onPlaybackSuppressionReasonChanged(
        eventTime: PlayerListener.PositionInfo,
        playbackSuppressionReason: Int
    ) {
    }

    override fun onIsPlayingChanged(eventTime: PlayerListener.PositionInfo, isPlaying: Boolean) {}
    override fun onLoadingChanged(eventTime: PlayerListener.PositionInfo, isLoading: Boolean) {}
    /**
     * Command and metadata changes are not logged.
     */
    override fun onAvailableCommandsChanged(
        eventTime: PlayerListener.PositionInfo,
        availableCommands: Player2.PlayerCommands
    ) {
    }

    override fun onMediaMetadataChanged(
        eventTime: PlayerListener.PositionInfo,
        mediaMetadata: MediaMetadata2
    ) {
    }

    override fun onPlaylistMetadataChanged(
        eventTime: PlayerListener.PositionInfo,
        mediaMetadata: MediaMetadata2
    ) {
    }

    /**
     * Seek start and seek-increment settings are ignored.
     */
    override fun onSeekStarted(eventTime: PlayerListener.PositionInfo) {}
    override fun onSeekBackIncrementChanged(
        eventTime: PlayerListener.PositionInfo,
        seekBackIncrementMs: Long
    ) {
    }

    override fun onSeekForwardIncrementChanged(
        eventTime: PlayerListener.PositionInfo,
        seekForwardIncrementMs: Long
    ) {
    }

    override fun onMaxSeekToPreviousPositionChanged(
        eventTime: PlayerListener.PositionInfo,
        maxSeekToPreviousPositionMs: Long
    ) {
    }

    /**
     * Player errors are not logged here; only DRM session-manager errors reach PlayerLogger.
     */
    override fun onPlayerError(eventTime: PlayerListener.PositionInfo, error: PlaybackException) {}
    override fun onPlayerErrorChanged(
        eventTime: PlayerListener.PositionInfo,
        error: PlaybackException?
    ) {
    }

    override fun onPositionDiscontinuity(eventTime: PlayerListener.PositionInfo, reason: Int) {}
    /**
     * Both discontinuity overloads are empty, whichever one the caller dispatches to.
     */
    override fun onPositionDiscontinuity(
        eventTime: PlayerListener.PositionInfo,
        oldPosition: Player2.PositionInfo,
        newPosition: Player2.PositionInfo,
        reason: Int
    ) {
    }

    /**
     * Playback parameter, repeat, shuffle and skip-silence changes are ignored.
     */
    override fun onPlaybackParametersChanged(
        eventTime: PlayerListener.PositionInfo,
        playbackParameters: PlaybackParameters2
    ) {
    }

    override fun onRepeatModeChanged(eventTime: PlayerListener.PositionInfo, repeatMode: Int) {}
    override fun onShuffleModeChanged(
        eventTime: PlayerListener.PositionInfo,
        shuffleModeEnabled: Boolean
    ) {
    }

    override fun onSkipSilenceEnabledChanged(
        eventTime: PlayerListener.PositionInfo,
        skipSilenceEnabled: Boolean
    ) {
    }

    /**
     * Only the overload carrying a state logs; the parameterless onDrmSessionAcquired further down
     * is empty.
     */
    override fun onDrmSessionAcquired(eventTime: PlayerListener.PositionInfo, state: Int) {
        // Fetched on each call, so every acquisition builds and releases a MediaDrm before the log
        // line is written.
        val sessionInfo = getDrmSessionInfo()
        // Debug level, with the state value printed as a plain integer ahead of the session
        // counts.
        PlayerLogger.d(tag, "onDrmSessionAcquired: state=$state $sessionInfo")
    }

    /**
     * Logs without session counts, so no MediaDrm is created on this path.
     */
    override fun onDrmKeysLoaded(eventTime: PlayerListener.PositionInfo) {
        PlayerLogger.d(tag, "onDrmKeysLoaded")
    }

    /**
     * Error level, with the exception passed through so PlayerLogger receives it alongside the
     * message and counts.
     */
    override fun onDrmSessionManagerError(eventTime: PlayerListener.PositionInfo, error: Exception) {
        val sessionInfo: String = getDrmSessionInfo()
        PlayerLogger.e(tag, "onDrmSessionManagerError $sessionInfo", error)
    }

    /**
     * Key restore, and the other overloads of key-load and session-acquire, log nothing.
     */
    override fun onDrmKeysRestored(eventTime: PlayerListener.PositionInfo) {}
    /**
     * Declared without override, so it is an extra public method of this class rather than a
     * PlayerListener callback.
     */
    fun onDrmKeysRemoved(eventTime: PlayerListener.PositionInfo) {}
    /**
     * This overload receives the session object but ignores it; key loads are logged only by the
     * single-argument form above.
     */
    override fun onDrmKeysLoaded(eventTime: PlayerListener.PositionInfo, drmSession: j) {}
    override fun onDrmSessionAcquired(eventTime: PlayerListener.PositionInfo) {}
    /**
     * Release logs counts too, so acquire and release lines can be compared to follow sessions
     * opening and closing.
     */
    override fun onDrmSessionReleased(eventTime: PlayerListener.PositionInfo) {
        val sessionInfo: String = getDrmSessionInfo()
        PlayerLogger.d(tag, "onDrmSessionReleased $sessionInfo")
    }

    /**
     * Audio enable, session id, attributes and volume changes are ignored.
     */
    override fun onAudioEnabled(eventTime: PlayerListener.PositionInfo, counters: EventTime) {}
    override fun onAudioSessionIdChanged(eventTime: PlayerListener.PositionInfo, audioSessionId: Int) {}
    override fun onAudioAttributesChanged(
        eventTime: PlayerListener.PositionInfo,
        audioAttributes: AudioAttributes2
    ) {
    }

    override fun onVolumeChanged(eventTime: PlayerListener.PositionInfo, volume: Float) {}
    /**
     * Audio track setup and release are not logged, and the AudioSink.a config passed in is
     * unused.
     */
    override fun onAudioTrackInitialized(
        eventTime: PlayerListener.PositionInfo,
        audioTrackConfig: AudioSink.a
    ) {
    }

    override fun onAudioTrackReleased(
        eventTime: PlayerListener.PositionInfo,
        audioTrackConfig: AudioSink.a
    ) {
    }

    /**
     * Audio sink and codec errors are dropped silently.
     */
    override fun onAudioSinkError(eventTime: PlayerListener.PositionInfo, audioSinkError: Exception) {}
    override fun onAudioCodecError(eventTime: PlayerListener.PositionInfo, audioCodecError: Exception) {}
    override fun onAudioDecoderInitialized(
        eventTime: PlayerListener.PositionInfo,
        decoderName: String,
        initializedTimestampMs: Long
    ) {
    }

    /**
     * Both audio decoder initialization overloads are empty.
     */
    override fun onAudioDecoderInitialized(
        eventTime: PlayerListener.PositionInfo,
        decoderName: String,
        initializedTimestampMs: Long,
        initializationDurationMs: Long
    ) {
    }

    override fun onAudioDecoderReleased(eventTime: PlayerListener.PositionInfo, decoderName: String) {}
    override fun onAudioInputFormatChanged(
        eventTime: PlayerListener.PositionInfo,
        format: Format,
        decoderReuseEvaluation: DecoderReuseInfo
    ) {
    }

    override fun onAudioPositionAdvancing(
        eventTime: PlayerListener.PositionInfo,
        playoutStartSystemTimeMs: Long
    ) {
    }

    /**
     * Underrun figures are discarded.
     */
    override fun onAudioUnderrun(
        eventTime: PlayerListener.PositionInfo,
        bufferSize: Int,
        bufferSizeMs: Long,
        elapsedSinceLastFeedMs: Long
    ) {
    }

    override fun onAudioDisabled(eventTime: PlayerListener.PositionInfo, counters: EventTime) {}
    /**
     * Video callbacks from enable through disable, including decoder, format, dropped-frame and
     * size events, log nothing.
     */
    override fun onVideoEnabled(eventTime: PlayerListener.PositionInfo, counters: EventTime) {}
    override fun onVideoDecoderInitialized(
        eventTime: PlayerListener.PositionInfo,
        decoderName: String,
        initializedTimestampMs: Long
    ) {
    }

    override fun onVideoDecoderInitialized(
        eventTime: PlayerListener.PositionInfo,
        decoderName: String,
        initializedTimestampMs: Long,
        initializationDurationMs: Long
    ) {
    }

    override fun onVideoDecoderReleased(eventTime: PlayerListener.PositionInfo, decoderName: String) {}
    override fun onVideoInputFormatChanged(
        eventTime: PlayerListener.PositionInfo,
        format: Format,
        decoderReuseEvaluation: DecoderReuseInfo
    ) {
    }

    override fun onDroppedVideoFrames(
        eventTime: PlayerListener.PositionInfo,
        droppedFrames: Int,
        elapsedMs: Long
    ) {
    }

    override fun onVideoSizeChanged(eventTime: PlayerListener.PositionInfo, videoSize: VideoSize2) {}
    override fun onVideoSizeChanged(
        eventTime: PlayerListener.PositionInfo,
        width: Int,
        height: Int,
        unappliedRotationDegrees: Int,
        pixelWidthHeightRatio: Float
    ) {
    }

    override fun onRenderedFirstFrame(
        eventTime: PlayerListener.PositionInfo,
        output: Any,
        renderTimeMs: Long
    ) {
    }

    /**
     * Video codec errors are swallowed like the audio ones.
     */
    override fun onVideoCodecError(eventTime: PlayerListener.PositionInfo, videoCodecError: Exception) {
    }

    override fun onVideoFrameProcessingOffset(
        eventTime: PlayerListener.PositionInfo,
        totalProcessingOffsetUs: Long,
        frameCount: Int
    ) {
    }

    override fun onVideoDisabled(eventTime: PlayerListener.PositionInfo, counters: EventTime) {}
    /**
     * All load lifecycle callbacks, both onLoadStarted overloads included, are empty.
     */
    override fun onLoadStarted(
        eventTime: PlayerListener.PositionInfo,
        loadEventInfo: LoadEvent,
        mediaLoadData: MediaLoadInfo,
        retryCount: Int
    ) {
    }

    override fun onLoadStarted(
        eventTime: PlayerListener.PositionInfo,
        loadEventInfo: LoadEvent,
        mediaLoadData: MediaLoadInfo
    ) {
    }

    override fun onLoadCanceled(
        eventTime: PlayerListener.PositionInfo,
        loadEventInfo: LoadEvent,
        mediaLoadData: MediaLoadInfo
    ) {
    }

    override fun onLoadCompleted(
        eventTime: PlayerListener.PositionInfo,
        loadEventInfo: LoadEvent,
        mediaLoadData: MediaLoadInfo
    ) {
    }

    override fun onLoadError(
        eventTime: PlayerListener.PositionInfo,
        loadEventInfo: LoadEvent,
        mediaLoadData: MediaLoadInfo,
        error: IOException,
        wasCanceled: Boolean
    ) {
    }

    override fun onUpstreamDiscarded(eventTime: PlayerListener.PositionInfo, mediaLoadData: MediaLoadInfo) {}
    override fun onDownstreamFormatChanged(
        eventTime: PlayerListener.PositionInfo,
        mediaLoadData: MediaLoadInfo
    ) {
    }

    /**
     * Bandwidth estimates are not recorded.
     */
    override fun onBandwidthEstimate(
        eventTime: PlayerListener.PositionInfo,
        totalLoadTimeMs: Int,
        totalBytesLoaded: Long,
        bitrateEstimate: Long
    ) {
    }

    /**
     * Metadata and both cue forms, CueGroup2 and the raw list, are ignored.
     */
    override fun onMetadata(eventTime: PlayerListener.PositionInfo, metadata: Metadata2) {}
    override fun onCues(eventTime: PlayerListener.PositionInfo, cueGroup: CueGroup2) {}
    override fun onCues(eventTime: PlayerListener.PositionInfo, cues: MutableList<*>?) {}
    override fun onSurfaceSizeChanged(
        eventTime: PlayerListener.PositionInfo,
        width: Int,
        height: Int
    ) {
    }

    /**
     * Renderer readiness and player release produce no log lines.
     */
    override fun onRendererReadyChanged(
        eventTime: PlayerListener.PositionInfo,
        rendererIndex: Int,
        rendererType: Int,
        ready: Boolean
    ) {
    }

    override fun onPlayerReleased(eventTime: PlayerListener.PositionInfo) {}
    override fun onTrackSelectionParametersChanged(
        eventTime: PlayerListener.PositionInfo,
        trackSelectionParameters: TrackSelectionParameters2
    ) {
    }

    /**
     * Like onDrmKeysRemoved, these two lack override and are plain public methods of this class.
     */
    fun onDeviceInfoChanged(eventTime: PlayerListener.PositionInfo, deviceInfo: PlaybackDeviceInfo) {}
    fun onDeviceVolumeChanged(
        eventTime: PlayerListener.PositionInfo,
        volume: Int,
        muted: Boolean
    ) {
    }

    /**
     * Scrubbing drop counts are ignored.
     */
    override fun onDroppedSeeksWhileScrubbing(eventTime: PlayerListener.PositionInfo, count: Int) {}
}
