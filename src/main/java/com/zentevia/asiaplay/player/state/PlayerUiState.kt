/*
 * Closed set of player screen states: singletons for the initial, loading and end states, and data
 * classes carrying content info, the play token, playback progress or an error.
 */
package com.zentevia.asiaplay.player.state

import com.zentevia.asiaplay.cloud.model.MyPlay
import unnamed.DramaError

sealed class PlayerUiState {
    object Initial : PlayerUiState()
    object Loading : PlayerUiState()
    data class PlayDataReady(val contentInfo: ContentInfo, val playToken: MyPlay) : PlayerUiState()
    data class EpisodeSelected(val contentInfo: ContentInfo) : PlayerUiState()
    data class MediaReady(val progress: PlaybackProgress) : PlayerUiState()
    /**
     * Only the playing state also records whether the controls are shown.
     */
    data class Playing(val progress: PlaybackProgress, val isControlsVisible: Boolean) : PlayerUiState()
    data class Paused(val progress: PlaybackProgress) : PlayerUiState()
    object Completed : PlayerUiState()
    object DramaEnd : PlayerUiState()
    data class Error(val error: DramaError) : PlayerUiState()
}
