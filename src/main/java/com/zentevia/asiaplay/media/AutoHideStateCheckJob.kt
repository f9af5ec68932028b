/*
 * Re-enters the coordinator's visible UI state, with the transition forced, only when the media
 * controller reports READY or BUFFERING; any other play state leaves the UI as it is.
 */
package com.zentevia.asiaplay.media

import com.zentevia.asiaplayplayerkit.player.PlayBackAndPlayState

internal class AutoHideStateCheckJob(
    private val coordinator: ItemPageExpandedPreviewPlayerUIController.ItemPageExpandedPreviewPlayerUIStateCoordinator,
) {
    operator fun invoke() {
        val currentState = coordinator.getMediaUIController().currentPlayState
        when (currentState) {
            PlayBackAndPlayState.READY,
            PlayBackAndPlayState.BUFFERING,
                -> coordinator.enter(coordinator.getVisibleUiState(), force = true)
            else -> Unit
        }
    }
}
