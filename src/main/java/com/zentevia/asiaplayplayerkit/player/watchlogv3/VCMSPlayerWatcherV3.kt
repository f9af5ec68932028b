/*
 * Adapts PlayerWatchable callbacks from the player into watch-log events for an optional
 * IPlayerWatchLogListener. Media-info and playback failures are wrapped in ErrorModel together
 * with the player clock and sent through onError. onPlayerWatchLog derives an action second and a
 * playback position from the clock and analytics. It then maps each handled WatchAction to a
 * tagged action model or, for heartbeats, to onTimerTick, and silently drops any other action. No
 * state is kept between calls.
 */
package com.zentevia.asiaplayplayerkit.player.watchlogv3

import android.os.Build
import android.os.Bundle

import androidx.media3.exoplayer.ExoPlaybackException

import com.zentevia.asiaplayplayerkit.DeviceMediaProfileCollector
import com.zentevia.asiaplayplayerkit.PlayRequest
import com.zentevia.asiaplayplayerkit.analytic.PlayerAnalytics
import com.zentevia.asiaplayplayerkit.log.PlayerLogger
import com.zentevia.asiaplayplayerkit.watchlog.PlayerTimeClock
import com.zentevia.asiaplayplayerkit.watchlog.PlayerWatchable
import com.zentevia.asiaplayplayerkit.watchlog.WatchAction
import com.zentevia.vcms.core.VCMSResponseException
import com.zentevia.vcms.model3.ErrorModel
import com.zentevia.vcms.model3.PlayerActionModel
import com.zentevia.vcms.model3.PlayerBufferActionModel
import com.zentevia.vcms.model3.PlayerNetworkActionModel
import com.zentevia.vcms.model3.PlayerResolutionActionModel
import com.zentevia.vcms.model3.PlayerStartActionModel

/**
 * With a null listener every callback still logs at verbose level but sends nothing.
 */
class VCMSPlayerWatcherV3(
    private val playerWatchLogListener: IPlayerWatchLogListener?
) : PlayerWatchable {

    private val TAG = "VCMSPlayerWatcherV3"

    /**
     * Only logged; a new request produces no action here, and START is emitted later from
     * CONTENT_START.
     */
    override fun onPlayRequestReceived(playRequest: PlayRequest) {
        PlayerLogger.v(TAG, "onPlayRequestReceived")
    }

    /**
     * When no VCMSResponseException is given, the ErrorModel detail is null, while errorCode and
     * errorMessage still pass through even if they are null.
     */
    override fun onMediaInfoError(
        playRequest: PlayRequest,
        playerTimeClock: PlayerTimeClock,
        playerAnalytics: PlayerAnalytics,
        metadata: Bundle,
        errorCode: String?,
        errorMessage: String?,
        vcmsResponseException: VCMSResponseException?
    ) {
        PlayerLogger.v(TAG, "onMediaInfoError $errorCode $errorMessage")
        playerWatchLogListener?.onError(
            playerTimeClock,
            ErrorModel(
                errorCode,
                errorMessage,
                vcmsResponseException?.toErrorDetail()
            )
        )
    }

    /**
     * Same shape as onMediaInfoError, but the detail comes from the ExoPlaybackException instead
     * of a VCMS response exception.
     */
    override fun onPlayError(
        playRequest: PlayRequest,
        playerTimeClock: PlayerTimeClock,
        playerAnalytics: PlayerAnalytics,
        metadata: Bundle,
        errorCode: String?,
        errorMessage: String?,
        exoPlaybackException: ExoPlaybackException?
    ) {
        PlayerLogger.v(TAG, "onPlayError $errorCode $errorMessage")
        playerWatchLogListener?.onError(
            playerTimeClock,
            ErrorModel(
                errorCode,
                errorMessage,
                exoPlaybackException?.toErrorDetail()
            )
        )
    }

    override fun onPlayerWatchLog(
        action: WatchAction,
        playRequest: PlayRequest,
        playerTimeClock: PlayerTimeClock,
        playerAnalytics: PlayerAnalytics,
        metadata: Bundle
    ) {
        // Heartbeats are left out of the verbose log, while every other action is logged with its
        // second and position.
        if (action != WatchAction.HEART_BEAT) {
            PlayerLogger.v(
                TAG,
                "onPlayerWatchLog action = ${action.name}, actionSec = ${playerTimeClock.tickTimeClockMillis / 1000}, currSec = ${playerTimeClock.playerCurrentProgressSecond}"
            )
        }

        val tickClockMillis = playerTimeClock.tickTimeClockMillis
        // Integer division truncates, e.g. tickClockMillis 65999 gives actionSecond 65.
        val actionSecond = (tickClockMillis / 1000).toInt()
        // Computed before the listener check, so this lookup runs even when nothing will be sent.
        val currentSecond = WatchLogCollector.obtainCurrentSecondForLogFromPlayerAnalytics(playerAnalytics)
        playerWatchLogListener ?: return
        when (action) {
            // obtainWidevineConnectedHDCPLevel is called only on API 28 (P) and above; older
            // devices pass 0 to hdcpLevelToDisplayText. START also snapshots speed rate, network
            // type and the audio and subtitle languages from analytics.
            WatchAction.CONTENT_START -> {
                playerWatchLogListener.onReceiveAction(
                    PlayerStartActionModel(
                        "START",
                        actionSecond,
                        currentSecond,
                        DeviceMediaProfileCollector.hdcpLevelToDisplayText(
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
                                DeviceMediaProfileCollector.obtainWidevineConnectedHDCPLevel() else 0
                        ),
                        playerAnalytics.speedRate,
                        playerAnalytics.networkType,
                        playerAnalytics.audioLanguage,
                        playerAnalytics.subtitleLanguage
                    )
                )
            }

            // Ad boundaries: ON_ENTER_AD becomes AD_START, and ON_RESUME_CONTENT below becomes
            // AD_END.
            WatchAction.ON_ENTER_AD -> {
                playerWatchLogListener.onReceiveAction(
                    PlayerActionModel(
                        "AD_START",
                        actionSecond,
                        currentSecond
                    )
                )
            }

            WatchAction.ON_RESUME_CONTENT -> {
                playerWatchLogListener.onReceiveAction(
                    PlayerActionModel(
                        "AD_END",
                        actionSecond,
                        currentSecond
                    )
                )
            }

            // Carries the video track's height and bitrate plus the analytics bandwidth converted
            // to Int.
            WatchAction.ON_CONTENT_RESOLUTION_CHANGE -> {
                playerWatchLogListener.onReceiveAction(
                    PlayerResolutionActionModel(
                        "CHANGE_RESOLUTION",
                        actionSecond,
                        currentSecond,
                        playerAnalytics.videoTrack.resolutionHeight,
                        playerAnalytics.videoTrack.bitrate,
                        playerAnalytics.bandwidth.toInt()
                    )
                )
            }

            // Reports the network type currently held in analytics, not a before-and-after pair.
            WatchAction.ON_NETWORK_CHANGE -> {
                playerWatchLogListener.onReceiveAction(
                    PlayerNetworkActionModel(
                        "CHANGE_NETWORK",
                        actionSecond,
                        currentSecond,
                        playerAnalytics.networkType
                    )
                )
            }

            // BUFFERING here and BUFFERED below both carry the bandwidth from analytics at the
            // moment of the event.
            WatchAction.CONTENT_BUFFERING -> {
                playerWatchLogListener.onReceiveAction(
                    PlayerBufferActionModel(
                        "BUFFERING",
                        actionSecond,
                        currentSecond,
                        playerAnalytics.bandwidth.toInt()
                    )
                )
            }

            WatchAction.CONTENT_BUFFER_READY -> {
                playerWatchLogListener.onReceiveAction(
                    PlayerBufferActionModel(
                        "BUFFERED",
                        actionSecond,
                        currentSecond,
                        playerAnalytics.bandwidth.toInt()
                    )
                )
            }

            // These three actions share one STOP tag, so the listener cannot tell which of them
            // ended playback.
            WatchAction.ON_VALID_STOP_REQUEST,
            WatchAction.CONTENT_MEDIA_END,
            WatchAction.ON_MEDIA_WILL_REPLACED -> {
                playerWatchLogListener.onReceiveAction(PlayerActionModel("STOP", actionSecond, currentSecond))
            }

            // Heartbeats bypass action models and pass the raw millisecond clock and the full
            // analytics to onTimerTick, leaving any aggregation to the listener.
            WatchAction.HEART_BEAT -> {
                playerWatchLogListener.onTimerTick(
                    tickClockMillis,
                    playerAnalytics
                )
            }

            else -> {
            }
        }
    }
}
