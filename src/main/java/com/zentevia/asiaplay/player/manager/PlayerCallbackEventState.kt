/*
 * Models the events a player reports as one closed hierarchy, with an ad region and a content
 * region. Each event is either a data class holding the values seen at that moment or a data
 * object for events with no payload. Because the base is sealed, a `when` over it can be
 * exhaustive, so adding a subtype breaks every exhaustive `when` until it handles the new case. Ad
 * events hold the IMA `Ad` as nullable, so handlers must cope with a missing ad.
 */
package com.zentevia.asiaplay.player.manager

import androidx.media3.common.VideoSize
import com.zentevia.asiaplay.player.util.PlayDuration
import com.zentevia.asiaplay.player.util.PlayPosition
import com.zentevia.asiaplayplayerkit.model.TrackFormatInfo
import com.zentevia.asiaplayplayerkit.player.PlayBackAndPlayState
import com.google.ads.interactivemedia.v3.api.Ad

/**
 * Sealed, so every subtype must be declared in this package and module. The data classes get
 * equality, `copy` and `toString` from their fields, while each data object equals only itself and
 * prints its own name.
 */
sealed class PlayerCallbackEventState {
    // region ad
    // AdReadyToStartPlay
    data class AdReadyToStartPlay(
        val ad: Ad?
    )  : PlayerCallbackEventState()

    // AdPlayBackAndPlayChanged
    data class AdPlayBackAndPlayChangedState(
        val ad: Ad?,
        val playBackAndPlayState: PlayBackAndPlayState
    ) : PlayerCallbackEventState()

    // AdCausePauseContent
    data class AdCausePauseContent(
        val ad: Ad?
    ) : PlayerCallbackEventState()

    // AdProgress
    data class AdProgress(
        val ad: Ad?,
        val second: Int
    ) : PlayerCallbackEventState()

    // AdPause
    data class AdPause(
        val ad: Ad?
    ) : PlayerCallbackEventState()

    /**
     * Carries only a plain playing flag beside the ad, not a PlayBackAndPlayState, so consumers
     * needing that fuller state must read AdPlayBackAndPlayChangedState instead.
     */
    data class AdIsPlayingChanged(
        val ad: Ad?,
        val isPlaying: Boolean,
    ) : PlayerCallbackEventState()

    // AdEnd
    data class AdEnd(
        val ad: Ad?
    ) : PlayerCallbackEventState()

    // AdResumeToContent
    data object AdResumeToContent : PlayerCallbackEventState()

    // AdResumeContentReadyToContinuePlay
    data object AdResumeContentReadyToContinuePlay  : PlayerCallbackEventState()

    // endregion ad

    // region content
    // VideoSizeChanged
    data class VideoSizeChanged(
        val videoSize: VideoSize
    )  : PlayerCallbackEventState()

    // ContentProgress
    data class ContentProgress(
        val currentPosition: PlayPosition,
        val bufferPosition: PlayPosition,
        val totalDuration: PlayDuration
    )  : PlayerCallbackEventState()

    // ContentStartToPlay
    data class ContentStartToPlay(
        val videoDuration: PlayDuration
    ) : PlayerCallbackEventState()

    // ContentCompleted
    data object ContentCompleted  : PlayerCallbackEventState()

    // ContentPlayWhenReadyChanged
    data class ContentPlayWhenReadyChanged(
        val playWhenReady: Boolean,
        val reason: Int
    )  : PlayerCallbackEventState()

    /**
     * The content counterpart of AdIsPlayingChanged, with no ad attached; two instances with the
     * same flag are equal, since equality covers only isPlaying.
     */
    data class ContentIsPlayingChanged(
        val isPlaying: Boolean,
    ) : PlayerCallbackEventState()

    // ContentReadyToPlay
    data class ContentReadyToPlay(
        val videoDuration: PlayDuration,
        val videoQualityType: String?,
        val isLiveStreaming: Boolean,
        val subtitleTracks: List<TrackFormatInfo>,
        val audioTracks: List<TrackFormatInfo>,
        val speedRate: Float,
        val currentPosition: PlayPosition,
        val bufferPosition: PlayPosition,
        val trackingPosition: String?,
    ) : PlayerCallbackEventState()

    // ContentPlayBackAndPlayChanged
    data class ContentPlayBackAndPlayChangedState(
        val playBackAndPlayState: PlayBackAndPlayState
    ) : PlayerCallbackEventState()

    // ContentVideoTrackChanged
    data class ContentVideoTrackChanged(
        val trackFormatInfo: TrackFormatInfo
    )  : PlayerCallbackEventState()

    // ContentAudioTrackChanged
    data class ContentAudioTrackChanged(
        val trackFormatInfo: TrackFormatInfo
    )  : PlayerCallbackEventState()

    // ContentRetryWarning
    data class ContentRetryWarning(
        val errorCode: String?,
        val throwable: Throwable?
    ) : PlayerCallbackEventState()

    // ContentRetrySuccess
    data class ContentRetrySuccess(
        val throwable: Throwable?
    ) : PlayerCallbackEventState()

    // ContentPositionDiscontinuitySeek
    data class ContentPositionDiscontinuitySeek(
        val position: PlayPosition,
        val isLiveStreaming: Boolean
    ) : PlayerCallbackEventState()

    // ContentPlaybackParametersChanged
    data class ContentPlaybackParametersChanged(
        val speed: Float
    ) : PlayerCallbackEventState()

    /**
     * All three fields are nullable, so a handler may receive an instance with no code, message or
     * cause and must still show or log something. Unlike ContentRetryWarning, it also carries a
     * message string.
     */
    data class ContentPlayerErrorState(
        val errorCode: String?,
        val errorMessage: String?,
        val throwable: Throwable?
    ) : PlayerCallbackEventState()
    // endregion content
}
