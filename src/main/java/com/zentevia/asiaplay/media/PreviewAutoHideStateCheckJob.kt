/*
 * Moves the preview coordinator to PreviewPlayerUIState.AUTO_HIDDEN only when the media controller
 * reports READY or BUFFERING; every other play state leaves the coordinator untouched. Unlike the
 * expanded check, it passes no force flag. The play state is read once per invocation.
 */
package com.zentevia.asiaplay.media

import com.zentevia.asiaplayplayerkit.player.PlayBackAndPlayState
import unnamed.PreviewPlayerUIState

internal class PreviewAutoHideStateCheckJob(
    private val controlVisibilityController: ItemPagePreviewPlayerUIController.ItemPagePreviewPlayerUIStateCoordinator,
) {
    operator fun invoke() {
        val controlVisibilityController = this.controlVisibilityController
        val mediaUIController = controlVisibilityController.getMediaUIController()
        when (mediaUIController.currentPlayState) {
            PlayBackAndPlayState.READY,
            PlayBackAndPlayState.BUFFERING,
                -> controlVisibilityController.enter(PreviewPlayerUIState.AUTO_HIDDEN)
            else -> Unit
        }
    }
}
