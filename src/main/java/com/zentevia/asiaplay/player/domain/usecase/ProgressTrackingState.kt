/*
 * Immutable snapshot of seek-bar progress: duration, playback and drag positions, plus whether the
 * user is dragging or the stream is live.
 */
package com.zentevia.asiaplay.player.domain.usecase

import com.zentevia.asiaplay.player.util.PlayDuration
import com.zentevia.asiaplay.player.util.PlayPosition

data class ProgressTrackingState(
    val isUserTracking: Boolean = false,
    val duration: PlayDuration = PlayDuration.zero, // 總時長
    val playPosition: PlayPosition = PlayPosition.zero, // 當前播放位置
    val seekPosition: PlayPosition = PlayPosition.zero, // 拖動位置
    val isLiveStreaming: Boolean = false        // 是否為直播流
) {
    companion object {
        /**
         * Same as the no-argument constructor, so every flag is false and every position is zero.
         */
        fun createDefault(): ProgressTrackingState = ProgressTrackingState()
    }
}
