/*
 * Each player-kit callback becomes a LiveTvResponse on the controller, tagged with the session's
 * PlaybackIdentity so it can be matched against the current session. Errors and retry warnings
 * also go to the controller's errorReporter, and retry warnings produce no event at all.
 */
package unnamed

import com.zentevia.asiaplay.player.ZenteViaPlayerKitWrap
import com.zentevia.asiaplayplayerkit.listener.CPPlayerStateBasePlayerListener
import com.zentevia.asiaplayplayerkit.model.TrackFormatInfo
import com.zentevia.asiaplayplayerkit.player.PlayBackAndPlayState
import com.google.ads.interactivemedia.v3.api.Ad

/**
 * The live TV player's listener for one session: each player callback goes to the controller's
 * events as a [LiveTvResponse] under the session's key.
 */
class PlayerEventRelay(
    private val controller: LiveTvPlayerFactory,
    private val key: PlaybackIdentity,
    private val holder: ZenteViaPlayerKitWrap
) : CPPlayerStateBasePlayerListener() {

    override fun onContentReadyToPlay() {
        // The stream's idle and terminate timeouts drive the still-watching check.
        val streaming = holder.mediaStreamingInfo
        // When the holder has no streaming info yet, both timeouts are sent as 0.
        controller.emit(LiveTvResponse.ContentReady(key, ContentInfo(streaming?.idleTimeOut ?: 0, streaming?.terminateTimeOut ?: 0, null)))
    }

    override fun onContentStartToPlay() {
        controller.emit(LiveTvResponse.Playing(key))
    }

    override fun onContentIsPlayingChanged(isPlaying: Boolean) {
        controller.emit(LiveTvResponse.IsPlayingChanged(key, isPlaying))
    }

    override fun onContentPlayWhenReadyChanged(isPlay: Boolean, reason: Int) {
        // Only the new play-when-ready flag is passed on; the reason is dropped.
        controller.emit(LiveTvResponse.PlayWhenReadyChanged(key, isPlay))
    }

    override fun onContentPlayBackAndPlayStateChanged(playBackAndPlayState: PlayBackAndPlayState) {
        // Each of the kit's five states maps to the same-named PlayerPlaybackState. The when has
        // no else branch, so it must cover every kit state.
        val state = when (playBackAndPlayState) {
            PlayBackAndPlayState.NONE -> PlayerPlaybackState.None
            PlayBackAndPlayState.IDLE -> PlayerPlaybackState.Idle
            PlayBackAndPlayState.BUFFERING -> PlayerPlaybackState.Buffering
            PlayBackAndPlayState.READY -> PlayerPlaybackState.Ready
            PlayBackAndPlayState.END -> PlayerPlaybackState.End
        }
        controller.emit(LiveTvResponse.StateChanged(key, state))
    }

    override fun onContentProgress(playbackPositionMs: Int, bufferedPositionMs: Int) {
        // The buffered position is dropped, the int position is widened to Long, and the speed is
        // read from the player on each tick.
        controller.emit(LiveTvResponse.Progress(key, playbackPositionMs.toLong(), holder.player.speedRate))
    }

    override fun onContentCompleted() {
        controller.emit(LiveTvResponse.Completed(key))
    }

    /** The watch log's device-missing (p006) and resource-invalid (p007) answers are play-log errors. */
    override fun onContentPlayerError(errorCode: String?, methodName: String?, throwable: Throwable?) {
        // The error goes to the crash log first, with its throwable logged as an exception, and is
        // then emitted as an event.
        controller.errorReporter.report(errorCode, throwable, false)
        // For example, "p006" gives PlayLog, while null or any other code gives Source. Renderer
        // and Ignorable are never produced here.
        val kind = if (errorCode == "p006" || errorCode == "p007") PlayerErrorKind.PlayLog else PlayerErrorKind.Source
        controller.emit(LiveTvResponse.Error(key, PlayerError(errorCode, kind)))
    }

    override fun onContentRetryWarning(methodName: String?, throwable: Throwable?) {
        // Because isWarning is true, only a log line is written and the throwable is not logged as
        // an exception.
        controller.errorReporter.report(null, throwable, true)
    }

    override fun onAdReadyToStartPlay(adInfo: Ad?) {
        controller.emit(LiveTvResponse.AdLoaded(key))
    }

    override fun onAdIsPlayingChanged(adInfo: Ad?, isPlaying: Boolean) {
        // Only a switch to playing emits AdStarted. An ad pausing emits nothing, and AdEnded comes
        // from onAdResumeToContent.
        if (isPlaying) controller.emit(LiveTvResponse.AdStarted(key))
    }

    override fun onAdResumeToContent() {
        controller.emit(LiveTvResponse.AdEnded(key))
    }

    override fun onContentVideoTrackChanged(trackFormatInfo: TrackFormatInfo) {
        // Any video track change is reported with no track details.
        controller.emit(LiveTvResponse.BitrateChanged(key))
    }
}
