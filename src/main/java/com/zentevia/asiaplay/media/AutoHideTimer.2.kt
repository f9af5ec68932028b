package com.zentevia.asiaplay.media

import com.zentevia.asiaplay.media.ItemPagePreviewPlayerUIController.ItemPagePreviewPlayerUIStateCoordinator
import com.zentevia.asiaplayplayerkit.player.PlayBackAndPlayState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun autoHideTimer(millisec: Long, coordinator: ItemPagePreviewPlayerUIStateCoordinator) {
    delay(millisec)
    // Views may only be touched on the main thread, so the check and hide run there after the
    // delay.
    withContext(Dispatchers.Main) {
        // Only READY and BUFFERING hide the controls; every other state leaves them shown.
        when (coordinator.mediaUIController.currentPlayState) {
            PlayBackAndPlayState.READY, PlayBackAndPlayState.BUFFERING -> {
                coordinator.hideControllersAnimated(coordinator.emptyViewSet, animated = true)
            }
            else -> {}
        }
    }
}
