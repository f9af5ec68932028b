/*
 * Turns seek bar events into new ProgressTrackingState copies plus the seek bar info derived from
 * them. Player ticks update position, duration and seek position unless the user is dragging.
 * startUserTracking freezes those ticks, onUserSeek moves only the seek position, and
 * withSeekPosition ends the drag. The expected order is therefore start, seek, then release.
 */
package com.zentevia.asiaplay.player.domain.usecase

import com.zentevia.asiaplay.player.util.PlayDuration
import com.zentevia.asiaplay.player.util.PlayPosition

internal class ProgressSeekTimeUseCase {
    fun onProgressUpdate(
        currentState: ProgressTrackingState,
        playPosition: PlayPosition,
        duration: PlayDuration
    ): PlayerProgressUpdateResult {
        // While the user drags, player ticks are dropped so the thumb stays where the user put it.
        if (currentState.isUserTracking) {
            return PlayerProgressUpdateResult(
                updatedState = currentState,
                progressInfo = toProgressTimeInfo(currentState)
            )
        }

        val updatedState = currentState.copy(
            duration = duration,
            playPosition = playPosition,
            seekPosition = playPosition
        )
        return PlayerProgressUpdateResult(
            updatedState = updatedState,
            progressInfo = toProgressTimeInfo(updatedState)
        )
    }

    fun onUserSeek(
        currentState: ProgressTrackingState,
        position: PlayPosition,
        fromUser: Boolean
    ): SeekBarProgressUpdateResult {
        // Only seekPosition changes; outside a drag, the next player tick overwrites it with
        // playPosition.
        val updatedState = currentState.copy(
            isUserTracking = currentState.isUserTracking,
            seekPosition = position
        )
        return SeekBarProgressUpdateResult(
            updatedState = updatedState,
            progressInfo = toProgressTimeInfo(updatedState)
        )
    }

    fun withSeekPosition(currentState: ProgressTrackingState, seekPosition: PlayPosition): ProgressTrackingState {
        return currentState.copy(
            isUserTracking = false,
            seekPosition = seekPosition
        )
    }

    fun startUserTracking(currentState: ProgressTrackingState): ProgressTrackingState {
        return currentState.copy(
            isUserTracking = true
        )
    }

    fun toProgressTimeInfo(state: ProgressTrackingState): PlayerProgressTimeInfo {
        // Live takes precedence over duration, so a live stream with a known duration still shows
        // LIVE.
        if (state.isLiveStreaming) {
            return PlayerProgressTimeInfo(playerSeekBarState = PlayerSeekBarState.LIVE, liveStreaming = true)
        }

        // A zero or negative duration shows no bar; otherwise the bar draws seekPosition, not
        // playPosition.
        if (state.duration <= PlayDuration.zero) {
            return PlayerProgressTimeInfo(playerSeekBarState = PlayerSeekBarState.UNAVAILABLE, liveStreaming = false)
        }

        return PlayerProgressTimeInfo(
            playerSeekBarState = PlayerSeekBarState.Progress(
                duration = state.duration,
                playPosition = state.seekPosition
            ),
            liveStreaming = false
        )
    }
}
