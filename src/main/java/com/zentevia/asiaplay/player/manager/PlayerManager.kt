/*
 * Wraps a ZenteViaPlayerKitWrap around a CPPlayer2 and exposes playback control, seeking, track
 * selection, thumbnails, watch logging and state queries. initPlayer must run first. It builds the
 * kit and registers a listener that turns each player and ad callback into a
 * PlayerCallbackEventState on a shared flow, which callers read through getEventFlow. Control and
 * query methods go through the nullable playerKit, so before initPlayer or after release, commands
 * do nothing and queries fall back to defaults such as 0, false or null. release tears the kit
 * down, and a later initPlayer can build a new one.
 */
package com.zentevia.asiaplay.player.manager

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.media3.common.VideoSize
import com.zentevia.asiaplay.API
import com.zentevia.asiaplay.activity.PlayerPageUtils
import com.zentevia.asiaplay.cache.CommonCache
import com.zentevia.asiaplay.commonlib.util.CPLog
import com.zentevia.asiaplay.player.ZenteViaPlayerKitWrap
import com.zentevia.asiaplay.player.OnlineCMSPlayerWatcher
import com.zentevia.asiaplay.player.WatchUserLogPlayerItr
import com.zentevia.asiaplay.player.util.PlayDuration
import com.zentevia.asiaplay.player.util.PlayPosition
import com.zentevia.asiaplayplayerkit.analytic.PlayerAnalytics
import com.zentevia.asiaplayplayerkit.listener.CPPlayerStateBasePlayerListener
import com.zentevia.asiaplayplayerkit.model.TrackFormatInfo
import com.zentevia.asiaplayplayerkit.player.CPPlayer2
import com.zentevia.asiaplayplayerkit.player.PlayBackAndPlayState
import com.zentevia.asiaplayplayerkit.thumbnailvtt.SimpleCacheImageLoader
import com.zentevia.asiaplayplayerkit.view.CPPlayerView
import com.zentevia.asiaplayplayerkit.watchlog.PlayerWatchable
import com.google.ads.interactivemedia.v3.api.Ad
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlin.time.Duration.Companion.milliseconds

/**
 * The defaulted constructor values are read once, when the manager is created. playerView and
 * trackingPosition stay mutable: playerView is passed to the kit in initPlayer and replaced by
 * attachPlayerView, and trackingPosition is read and then cleared on each content-ready event.
 */
class PlayerManager(val context: Context,
                    val drmProtectionPolicyEnabled: Boolean = CommonCache.getInstance().isDrmOutputProtectionHandleEnabled(),
                    val vcmsEnvironmentUrl: String = PlayerPageUtils.getEnvironmentSite(context),
                    val watchLogUrl: String = API.getWatchLogUrl(),
                    var playerView: CPPlayerView?,
                    var trackingPosition: String?
) : IPlayerController, WatchUserLogPlayerItr {

    companion object

    /**
     * Null until initPlayer and set back to null by release. Every use goes through a safe call,
     * so nothing here throws when it is absent.
     */
    var playerKit : ZenteViaPlayerKitWrap? = null
    /**
     * Not invoked anywhere in this class. release sets it to null.
     */
    var callback: ((String, String) -> Unit)? = null

    // region: 共享流（SharedFlow）来向外广播。

    // 使用 MutableSharedFlow 来广播事件。
    // 每次状态变化时立即广播，并支持多个观察者。
    private val mutableEventFlow = MutableSharedFlow<PlayerCallbackEventState>(
        replay = 0, // 不重放事件
        extraBufferCapacity = 16, // 设置一个合理的缓冲区
        onBufferOverflow = BufferOverflow.SUSPEND // 如果缓冲区满了，则挂起
    )
    /**
     * A read-only view of the same flow, so collectors cannot emit. Because replay is 0, a
     * collector only sees events emitted after it subscribes, and events fired while nobody
     * collects are lost.
     */
    private val eventFlow = mutableEventFlow.asSharedFlow()

    // endregion

    private fun createPlayerListener() = object : CPPlayerStateBasePlayerListener() {
        // Each override in this listener logs and forwards its arguments unchanged as the matching
        // event type, except where noted. All forwarding uses tryEmit, because these callbacks are
        // not suspending.
        override fun onAdCausePauseContent(ad: Ad?) {
            CPLog.d("PlayerManager : onAdCausePauseContent $ad")
            // tryEmit never suspends, whatever the overflow setting. If the 16-slot buffer is full
            // for a slow collector, it returns false and this event is not delivered, and the
            // result is not checked.
            mutableEventFlow.tryEmit(
                PlayerCallbackEventState.AdCausePauseContent(ad)
            )
        }

        override fun onAdEnd(ad: Ad?) {
            CPLog.d("PlayerManager : onAdEnd $ad")
            mutableEventFlow.tryEmit(PlayerCallbackEventState.AdEnd(ad))
        }

        override fun onAdIsPlayingChanged(ad: Ad?, isPlaying: Boolean) {
            CPLog.d("PlayerManager : onAdIsPlayingChanged $ad, isPlaying: $isPlaying")
            mutableEventFlow.tryEmit(
                PlayerCallbackEventState.AdIsPlayingChanged(
                    ad, isPlaying
                )
            )
        }

        override fun onAdPause(ad: Ad?) {
            CPLog.d("PlayerManager : onAdPause $ad")
            mutableEventFlow.tryEmit(PlayerCallbackEventState.AdPause(ad))
        }

        override fun onAdPlayBackAndPlayStateChanged(
            ad: Ad?,
            playBackAndPlayState: PlayBackAndPlayState
        ) {
            CPLog.d(
                "PlayerManager : "+
                        "onAdPlayBackAndPlayStateChanged $ad, playBackAndPlayState: $playBackAndPlayState"
            )
            mutableEventFlow.tryEmit(
                PlayerCallbackEventState.AdPlayBackAndPlayChangedState(
                    ad, playBackAndPlayState
                )
            )
        }

        // Unlike the other ad callbacks, this one does not log before emitting.
        override fun onAdProgress(ad: Ad?, second: Int) {
            mutableEventFlow.tryEmit(
                PlayerCallbackEventState.AdProgress(
                    ad, second
                )
            )

        }

        override fun onAdReadyToStartPlay(ad: Ad?) {
            CPLog.d("PlayerManager : onAdReadyToStartPlay $ad")
            mutableEventFlow.tryEmit(PlayerCallbackEventState.AdReadyToStartPlay(ad))
        }

        override fun onAdResumeContentReadyToContinuePlay() {
            CPLog.d("PlayerManager : onAdResumeContentReadyToContinuePlay")
            mutableEventFlow.tryEmit(PlayerCallbackEventState.AdResumeContentReadyToContinuePlay)
        }

        override fun onAdResumeToContent() {
            CPLog.d("PlayerManager : onAdResumeToContent")
            mutableEventFlow.tryEmit(PlayerCallbackEventState.AdResumeToContent)
        }

        override fun onContentAudioTrackChanged(trackFormatInfo: TrackFormatInfo) {
            CPLog.d("PlayerManager : 直接監聽 Media3 事件，接收 onContentAudioTrackChanged 的參數: $trackFormatInfo")
            mutableEventFlow.tryEmit(
                PlayerCallbackEventState.ContentAudioTrackChanged(
                    trackFormatInfo
                )
            )
        }

        override fun onContentCompleted() {
            CPLog.d("PlayerManager : onContentCompleted")

            mutableEventFlow.tryEmit(PlayerCallbackEventState.ContentCompleted)
        }

        override fun onContentIsPlayingChanged(isPlaying: Boolean) {
            CPLog.d("PlayerManager : onContentIsPlayingChanged isPlaying: $isPlaying")

            mutableEventFlow.tryEmit(
                PlayerCallbackEventState.ContentIsPlayingChanged(
                    isPlaying
                )
            )
        }

        override fun onContentPlayBackAndPlayStateChanged(playBackAndPlayState: PlayBackAndPlayState) {
            CPLog.d("PlayerManager : onContentPlayBackAndPlayStateChanged playBackAndPlayState: $playBackAndPlayState")
            mutableEventFlow.tryEmit(
                PlayerCallbackEventState.ContentPlayBackAndPlayChangedState(
                    playBackAndPlayState
                )
            )
        }

        override fun onContentPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
            CPLog.d("PlayerManager : onContentPlayWhenReadyChanged playWhenReady: $playWhenReady, reason: $reason")
            mutableEventFlow.tryEmit(
                PlayerCallbackEventState.ContentPlayWhenReadyChanged(
                    playWhenReady, reason
                )
            )
        }

        override fun onContentPlaybackParametersChanged(speed: Float) {
            CPLog.d("PlayerManager : onContentPlaybackParametersChanged speed: $speed")
            mutableEventFlow.tryEmit(
                PlayerCallbackEventState.ContentPlaybackParametersChanged(
                    speed
                )
            )
        }

        override fun onContentPlayerError(errorCode: String?, errorMessage: String?, throwable: Throwable?) {
            CPLog.e("PlayerManager : onContentPlayerError: $errorCode - $errorMessage")
            mutableEventFlow.tryEmit(
                PlayerCallbackEventState.ContentPlayerErrorState(
                    errorCode,
                    errorMessage, throwable
                )
            )
        }

        // If the kit is already gone, nothing is emitted. Otherwise the event carries the new
        // position in seconds and whether the stream is a live channel, read at emit time.
        override fun onContentPositionDiscontinuitySeek(positionSecond: Int) {
            val kit = playerKit?:return
            CPLog.d( "PlayerManager : 當用戶當使用者手動拉動進度調或螢幕點擊使之快轉或倒轉，或緩衝產生時觸發。 positionSecond: $positionSecond")
            mutableEventFlow.tryEmit(
                PlayerCallbackEventState.ContentPositionDiscontinuitySeek(
                    PlayPosition.fromSeconds(positionSecond),
                    kit.isChannelStream()
                )
            )
        }

        // The bufferedSecond argument is not used. The buffered position and the duration are read
        // fresh from the kit, so all three values reflect the kit at this moment. If the kit is
        // null, no progress event is emitted.
        override fun onContentProgress(second: Int, bufferedSecond: Int) {
            val kit = playerKit?:return
            val bufferedPosition = kit.getBufferedPositionSecond()
            val sDuration = kit.getDurationSeconds()

            mutableEventFlow.tryEmit(
                PlayerCallbackEventState.ContentProgress(
                    PlayPosition.fromSeconds(second),
                    PlayPosition.fromSeconds(bufferedPosition),
                    PlayDuration.fromSeconds(sDuration)
                )
            )

        }

        // Captures a snapshot of duration, current position and buffered position from the kit,
        // all in whole seconds. If the kit is null, the ready event is skipped entirely and
        // trackingPosition is left untouched.
        override fun onContentReadyToPlay() {
            val kit = playerKit?:return
            val duration = PlayDuration.fromSeconds(kit.getDurationSeconds())

            val contentPosition = PlayPosition.fromSeconds(kit.getCurrentPositionSeconds())
            val bufferedPosition = PlayPosition.fromSeconds(kit.getBufferedPositionSecond())
            CPLog.d("PlayerManager : 使用 onContentReadyToPlay 在非廣告下 ready to play duration：" +
                        "$duration contentPosition: $contentPosition bufferedPosition: $bufferedPosition")

            // The tracking position is consumed once per ready event.
            val itemId = trackingPosition ?: "item"
            trackingPosition = null

            // The speed falls back to 1f when the kit has no underlying player. The subtitle and
            // audio track lists are passed exactly as the kit holds them at this moment.
            mutableEventFlow.tryEmit(
                PlayerCallbackEventState.ContentReadyToPlay(
                    /** Duration */
                    videoDuration = duration,
                    /** Video 畫質 */
                    videoQualityType = kit.getVideoQualityType(),
                    /** 直播、VOD（點播）*/
                    isLiveStreaming = kit.isChannelStream(),
                    subtitleTracks = kit.subtitleTracks,
                    audioTracks = kit.audioTracks,
                    speedRate = kit.getPlayer()?.getSpeedRate() ?: 1f,
                    currentPosition = contentPosition,
                    bufferPosition = bufferedPosition,// 提供 progressBar 用估計值。
                    trackingPosition = itemId
                )
            )
        }

        override fun onContentRetrySuccess(throwable: Throwable?) {
            CPLog.d("PlayerManager : onContentRetrySuccess throwable: $throwable")
            mutableEventFlow.tryEmit(
                PlayerCallbackEventState.ContentRetrySuccess(
                    throwable
                )
            )
        }

        override fun onContentRetryWarning(errorCode: String?, throwable: Throwable?) {
            CPLog.d("PlayerManager : onContentRetryWarning code: $errorCode, throwable: $throwable")
            mutableEventFlow.tryEmit(
                PlayerCallbackEventState.ContentRetryWarning(
                    errorCode, throwable
                )
            )
        }

        override fun onContentStartToPlay() {
            val kit = playerKit?:return
            CPLog.d("PlayerManager : onContentStartToPlay")
            mutableEventFlow.tryEmit(
                PlayerCallbackEventState.ContentStartToPlay(
                    PlayDuration.fromSeconds(kit.getDurationSeconds())
                )
            )
        }

        override fun onContentVideoTrackChanged(trackFormatInfo: TrackFormatInfo) {
            CPLog.d("PlayerManager : 直接監聽 Media3 事件，接收 onContentVideoTrackChanged 的參數: $trackFormatInfo")
            mutableEventFlow.tryEmit(
                PlayerCallbackEventState.ContentVideoTrackChanged(
                    trackFormatInfo
                )
            )
        }

        override fun onVideoSizeChanged(videoSize: VideoSize) {
            CPLog.d("PlayerManager : onVideoSizeChanged videoSize: $videoSize")
            mutableEventFlow.tryEmit(PlayerCallbackEventState.VideoSizeChanged(videoSize))
        }
    }

    /**
     * Order matters here. The CPPlayer2 is built with the DRM output-protection flag, then wrapped
     * together with the current playerView, the environment URL and the territory. The listener is
     * attached last, so the flow starts receiving events only from that point. Calling this again
     * replaces playerKit with a new kit.
     */
    fun initPlayer(territory : String) {
        CPLog.d("PlayerManager initPlayer")

        val player: CPPlayer2 = CPPlayer2.Factory(context)
            .drmProtectionPolicyEnabled(drmProtectionPolicyEnabled)
            .create()
        playerKit = ZenteViaPlayerKitWrap(context, player, playerView, vcmsEnvironmentUrl,territory)
        // The territory string also serves as the session id.
        playerKit?.setSessionId(territory)
        /** 已確認 eventFlow 與 createPlayerListener 是強相關。
         * 註冊監聽
         * 該 listener 負責轉發事件至 eventFlow。
         * eventFlow 負責 Client 端事件監聽。
         */
        playerKit?.setPlayerListener(createPlayerListener())

    }

    fun play() {
        CPLog.d("PlayerManager play()")
        playerKit?.play()
    }

    fun pause() {
        CPLog.d("PlayerManager pause()")
        playerKit?.pause()
    }

    /**
     * The kit receives the position in milliseconds, whereas seeks use whole seconds.
     */
    fun refreshThumbnail(positionHint: PlayPosition) {
        playerKit?.refreshThumbnailAt(positionHint.millis)
    }

    /**
     * Listeners are cleared first, so no further events reach the flow while the kit shuts down.
     * Watchables are removed next, and only then is the kit released. Once playerKit is null,
     * every other call becomes a no-op until initPlayer runs again.
     */
    fun release() {
        CPLog.d("PlayerManager release()")
        playerKit?.clearListeners()
        playerKit?.removeWatchables()
        playerKit?.release()
        playerKit = null
        callback = null
    }

    /**
     * Unlike seekBy, the result is not clamped at zero.
     */
    fun seekByUnclamped(offsetMillis: Long) {
        // The target is the current position, which has whole-second granularity, plus the offset.
        // Example: at 5 s with an offset of -8000, the target is -3 s, and seekToPosition passes
        // -3 to the kit as is.
        val target = getPlaybackPosition() + offsetMillis.milliseconds
        seekToPosition(target)
    }


    /**
     * Only the lower end is clamped: at 5 s with an offset of -8000, the seek goes to 0. A target
     * past the end is not limited by the duration here.
     */
    fun seekBy(offsetMillis: Long) {
        val target = getPlaybackPosition() + offsetMillis.milliseconds
        seekToPosition(
            if (target < PlayPosition.zero)
                PlayPosition.zero
            else
                target
        )
    }

    fun seekToPosition(positionHint: PlayPosition) {
        CPLog.d("PlayerManager seekToPosition: $positionHint")
        // The kit's seek takes an Int number of seconds, so the position is converted to seconds
        // before the call.
        playerKit?.seekTo(positionHint.seconds.toInt())
    }

    /**
     * Uses the watchLogUrl argument, not the constructor property of the same name. It does
     * nothing if initPlayer has not run.
     */
    fun setWatchLogConfig(watchLogUrl: String, loginStateProvider: OnlineCMSPlayerWatcher.LoginStateProvider) {
        playerKit?.startWatchLog(watchLogUrl, loginStateProvider)
    }

    fun setPlaybackSpeed(speed: Float) {
        CPLog.d("PlayerManager setPlaybackSpeed")
        playerKit?.setSpeedRate(speed)
    }

    fun showThumbnail(visible: Boolean) {
        playerKit?.showThumbnail(visible)
    }

    /**
     * The start position is handed to the kit in seconds. The nullable request fields and
     * extraData are passed through unchanged, in the same order. Without a kit, the request is
     * dropped silently.
     */
    fun loadVideo(
        videoId: String,
        vcmsToken: String,
        positionHintIn: PlayPosition,
        userDeviceId: String? = null,
        userOrderId: String? = null,
        resourceId: String? = null,
        resourceType: String? = null,
        accountId: String? = null,
        subTitleLocale: String? = null,
        audioLocale: String? = null,
        extraData: Bundle? = null
    ) {
        CPLog.d("PlayerManager loadVideo(): $videoId, positionHint: $positionHintIn")
        playerKit?.prepareWithRequestParams(
            videoId,
            vcmsToken,
            positionHintIn.seconds.toInt(),
            userDeviceId,
            userOrderId,
            resourceId,
            resourceType,
            accountId,
            subTitleLocale,
            audioLocale,
            extraData,
        )
    }

    /**
     * The reset flag is forwarded to the kit's stopPlayback unchanged.
     */
    fun stop(reset: Boolean) {
        CPLog.d("PlayerManager stop reset: $reset")
        playerKit?.stopPlayback(reset)
    }

    /**
     * Reads the kit's tick clock, or 0 when there is no kit.
     */
    override val elapsedMillis: Long get() = playerKit?.getTickClockMillis() ?: 0

    /**
     * A null id switches to the embedded subtitles. Any other id first hides the current subtitles
     * and then uses the id as the subtitle language.
     */
    override fun selectSubtitleTrack(trackId: String?) {
        CPLog.d("PlayerManager selectSubtitleTrack trackId: $trackId")
        if (trackId == null) {
            playerKit?.showSubtitleEmbedded()
        } else {
            playerKit?.hideSubtitle()
            playerKit?.setSubtitleLanguage(trackId)
        }
    }

    /**
     * Same source as isAdPlaying: false without a kit.
     */
    override val isPlayingAd: Boolean get() = playerKit?.isPlayingAd() ?: false

    /**
     * The value is in seconds, despite the Long type, and is 0 without a kit.
     */
    fun getTotalDuration(): Long = playerKit?.getDurationSeconds()?.toLong() ?: 0L

    fun getBufferedPosition(): PlayPosition = PlayPosition.fromSeconds(playerKit?.getBufferedPositionSecond() ?: 0)

    fun getPlaybackPosition(): PlayPosition =
        PlayPosition.fromSeconds(playerKit?.getCurrentPositionSeconds() ?: 0)

    /**
     * Without a kit, each read returns a newly constructed PlayerAnalytics instead of a shared
     * one.
     */
    override val playerAnalytics: PlayerAnalytics
        get() = playerKit?.getPlayerAnalytics() ?: PlayerAnalytics()

    fun getCurrentVideoId(): String? {
        return playerKit?.getResourceId()
    }

    /**
     * Built from the kit's duration, the same value getTotalDuration uses, not from the playback
     * position.
     */
    fun getWatchedDuration(): PlayDuration = PlayDuration.fromSeconds(playerKit?.getDurationSeconds() ?: 0)

    /**
     * The track id is passed to the kit as the audio language.
     */
    override fun setAudioTrack(trackId: String) {
        CPLog.d("PlayerManager setAudioTrack trackId: $trackId")
        playerKit?.setAudioLanguage(trackId)
    }

    fun getEventFlow(): SharedFlow<PlayerCallbackEventState> {
        return eventFlow
    }

    /**
     * The watchable is handed to the kit. release removes all watchables before the kit is
     * released.
     */
    fun addWatchable(playerWatchable: PlayerWatchable) {
        playerKit?.addWatchable(playerWatchable)
    }

    /**
     * Maps to the kit's hasMediaTask. isPrepared, by contrast, maps to the kit's isReady.
     */
    fun isReady(): Boolean = playerKit?.hasMediaTask() ?: false

    fun isLive(): Boolean = playerKit?.isChannelStream() ?: false

    fun isMuted(): Boolean = playerKit?.player?.isMuted() ?: false

    fun isAdPlaying(): Boolean = playerKit?.isPlayingAd() ?: false

    fun isPrepared(): Boolean = playerKit?.isReady() ?: false

    fun isPlaying(): Boolean = playerKit?.isPlaying() ?: false

    fun isThumbnailAvailable(): Boolean = playerKit?.isThumbnailAvailable() ?: false

    /**
     * The kit is updated only when the new view differs from the stored one by equality, so
     * repeated attaches of the same view do nothing. Without a kit, only the field changes, and a
     * later initPlayer uses it.
     */
    fun attachPlayerView(playerView: CPPlayerView) {
        CPLog.d("ShortDramaEpisodePageFragment attachPlayerView $playerView")
        if (this.playerView != playerView) {
            this.playerView = playerView
            playerKit?.setPlayerView(playerView)
        }
    }

    fun detachPlayerView(playerView: CPPlayerView) {
        playerKit?.detachPlayerView(playerView)
    }

    /**
     * A new SimpleCacheImageLoader is created on every call.
     */
    fun setThumbnailView(thumbnailView: View) {
        playerKit?.initThumbnailDisplay(thumbnailView, SimpleCacheImageLoader(context))
    }

    fun detachView(view: View) {
        playerKit?.detachThumbnail(view)
    }

}
