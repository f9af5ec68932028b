/*
 * Turns live-channel player state into Android picture-in-picture settings and PiP control
 * buttons, and wraps waiting on a completion signal with a timeout. buildPipState condenses the
 * player state and the host's flags into a LiveTvPipState. buildPipParams reads that state to pick
 * the play or pause button, auto-enter and title, and calls createPipAction for each button. Every
 * button is a broadcast restricted to the app's own package that carries a numeric control action
 * as an extra. awaitWithTimeout reports how waiting on a CompletableDeferred ended as a
 * CommitResult instead of letting exceptions escape.
 */
package com.zentevia.asiaplay.activity

import android.app.PendingIntent
import android.app.PictureInPictureParams
import android.app.RemoteAction
import android.content.Intent
import android.graphics.Rect
import android.graphics.drawable.Icon
import android.os.Build
import android.util.Rational

import com.zentevia.asiaplay.R

import java.util.concurrent.CancellationException

import kotlin.coroutines.coroutineContext

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withTimeout

import unnamed.AccessCheckState
import unnamed.ChannelPlayerState
import unnamed.EntitlementState
import unnamed.LiveTvPipState
import unnamed.OverlayBlockReason
import unnamed.PlayIntent
import unnamed.PlaybackPhase

internal object LiveTvPipHelper {

    /**
     * Maps each way the wait can end to a CommitResult: finishing in time is Committed, the
     * timeout is TimedOut, a cancellation is ReplyCancelled and any other throwable is
     * CommitFailed.
     */
    suspend fun awaitWithTimeout(
        scope: CompletableDeferred<Unit>,
        timeMillis: Long,
    ): CommitResult {
        return try {
            withTimeout(timeMillis) {
                scope.await()
            }
            CommitResult.Committed.INSTANCE
        } catch (e: TimeoutCancellationException) {
            CommitResult.TimedOut.INSTANCE
        } catch (e: CancellationException) {
            // Rethrows when the calling coroutine itself was cancelled, so only a cancellation
            // that leaves the caller active becomes ReplyCancelled.
            coroutineContext.ensureActive()
            CommitResult.ReplyCancelled(e)
        } catch (e: Throwable) {
            CommitResult.CommitFailed(e)
        }
    }

    fun buildPipParams(
        activity: LiveTVPlayerActivity,
        pipState: LiveTvPipState,
        sourceRectHint: Rect?,
        entryMode: SelectionMode,
    ): PictureInPictureParams {
        // While playing, the single button is pause (control action 2). While paused, it is play
        // (control action 1). With no play intent the PiP window gets no buttons.
        val actions = when (pipState.controlState) {
            PlayIntent.Playing -> listOf(
                createPipAction(
                    activity = activity,
                    icon = R.drawable.ic_pause,
                    labelRes = R.string.live_tv_pip_action_pause,
                    controlAction = 2,
                    requestCode = 1001,
                )
            )

            // Play and pause share request code 1001, so with FLAG_UPDATE_CURRENT the same pending
            // intent is reused and its control-action extra is replaced. The close button uses
            // 1002 so it stays a separate pending intent.
            PlayIntent.Paused -> listOf(
                createPipAction(
                    activity = activity,
                    icon = R.drawable.ic_play,
                    labelRes = R.string.live_tv_pip_action_play,
                    controlAction = 1,
                    requestCode = 1001,
                )
            )

            PlayIntent.None -> emptyList()
        }

        // The aspect ratio is fixed at 16:9. A source-rect hint with zero width or height is
        // dropped rather than passed on.
        return PictureInPictureParams.Builder()
            .setAspectRatio(Rational(16, 9))
            .setActions(actions)
            .also { builder ->
                sourceRectHint
                    ?.takeIf { it.width() > 0 && it.height() > 0 }
                    ?.let { builder.setSourceRectHint(it) }
            }
            .also { builder ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    // Auto-enter needs API 31 and is on only when the state allows PiP and the
                    // entry mode is Auto. Seamless resize is always enabled on those versions.
                    builder.setAutoEnterEnabled(
                        pipState.canEnterPip && entryMode is SelectionMode.Auto
                    ).setSeamlessResizeEnabled(true)
                }
            }
            .also { builder ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // The title and the close button need API 33. A null or blank title leaves the
                    // title unset.
                    pipState.title?.takeIf { it.isNotBlank() }?.let { pipTitle ->
                        builder.setTitle(pipTitle)
                    }
                    builder.setCloseAction(
                        createPipAction(
                            activity = activity,
                            icon = R.drawable.ic_close_white_24dp,
                            labelRes = R.string.live_tv_pip_action_close,
                            controlAction = 3,
                            requestCode = 1002,
                        )
                    )
                }
            }
            .build()
    }
    fun createPipAction(
        activity: LiveTVPlayerActivity,
        icon: Int,
        labelRes: Int,
        controlAction: Int,
        requestCode: Int,
    ): RemoteAction {
        // The same string serves as both the button's title and its content description.
        val label = activity.getString(labelRes)
        return RemoteAction(
            Icon.createWithResource(activity, icon),
            label,
            label,
            PendingIntent.getBroadcast(
                activity,
                requestCode,
                Intent("com.zentevia.asiaplay.player.livetv.ACTION_PIP_CONTROL")
                    .setPackage(activity.packageName)
                    .putExtra("com.zentevia.asiaplay.player.livetv.EXTRA_CONTROL_ACTION", controlAction),
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
            ),
        )
    }

    /**
     * PiP entry is allowed only when every check below passes. The remaining fields are copied or
     * derived from the same player state.
     */
    fun buildPipState(
        state: ChannelPlayerState,
        isPipSupported: Boolean,
        lifecycleBlockers: Set<OverlayBlockReason>,
        isEntering: Boolean,
        isActive: Boolean,
        isFinishing: Boolean,
    ): LiveTvPipState {
        val playbackState = state.phase
        val currentChannel = state.currentChannel
        val currentChannelId = currentChannel?.id
        // The player key carries the channel id in both of its channel slots.
        val currentChannelRef = state.playbackKey()
        val playableEntitlement = state.entitlement as? EntitlementState.Playable
        // Transport controls count as present only in the Playing or Paused phase, so any other
        // phase blocks entry.
        val hasTransportControls =
            playbackState == PlaybackPhase.Playing || playbackState == PlaybackPhase.Paused
        // An access check still open holds playback back.
        val isPlaySuppressed = state.accessCheck !is AccessCheckState.None
        val isTerminalError =
            playbackState == PlaybackPhase.Stopped || playbackState is PlaybackPhase.Failed
        // Example: a channel with the Playing intent returns false if its entitlement carries
        // another channel's id. It also returns false if any lifecycle blocker is present or the
        // host's isActive or isEntering flag is set.
        val canEnterPip =
            isPipSupported &&
                    state.phase.isActive() &&
                    !isActive &&
                    !isEntering &&
                    state.playIntent == PlayIntent.Playing &&
                    currentChannelRef != null &&
                    playableEntitlement?.channelId == currentChannelId &&
                    hasTransportControls &&
                    lifecycleBlockers.isEmpty() &&
                    !isPlaySuppressed &&
                    !isFinishing

        return LiveTvPipState(
            canEnterPip,
            state.playIntent,
            currentChannelRef,
            currentChannel?.titleLocal
                ?.takeIf { it.isNotBlank() }
                ?: currentChannel?.titleEng?.takeIf { it.isNotBlank() },
            isTerminalError,
        )
    }
}
