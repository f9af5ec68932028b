/*
 * Hides player controls after a delay, with one variant as an extension on the expanded preview
 * coordinator and one taking the regular preview coordinator. Each waits for the timeout, switches
 * to the main thread, and hides the views only if playback is READY or BUFFERING. In any other
 * state the controls stay up.
 */
package com.zentevia.asiaplay.media

import com.zentevia.asiaplayplayerkit.player.PlayBackAndPlayState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import com.zentevia.asiaplay.media.ItemPagePreviewPlayerUIController.ItemPagePreviewPlayerUIStateCoordinator

suspend fun ItemPageExpandedPreviewPlayerUIController.ItemPageExpandedPreviewPlayerUIStateCoordinator.autoHideAfter(timeoutMillis: Long) {
    // delay is cancellable, so cancelling the calling coroutine during the wait skips the hide
    // entirely.
    delay(timeoutMillis)
    withContext(Dispatchers.Main) {
        when (playerController.getCurrentPlayState()) {
            PlayBackAndPlayState.READY, PlayBackAndPlayState.BUFFERING -> hideViewsDefault(
                getControllerSet(),
                animate = true
            )
            else -> {
                //no op
            }
        }
    }
}


suspend fun autoHideTimer(millisec: Long, coordinator: ItemPagePreviewPlayerUIStateCoordinator) {
    delay(millisec)
    withContext(Dispatchers.Main) {
        // The state is read after the delay, so a pause or end during the wait keeps the controls
        // visible.
        when (coordinator.mediaUIController.currentPlayState) {
            PlayBackAndPlayState.READY, PlayBackAndPlayState.BUFFERING -> {
                coordinator.hideControllersAnimated(coordinator.emptyViewSet, animated = true)
            }
            else -> {}
        }
    }
}
