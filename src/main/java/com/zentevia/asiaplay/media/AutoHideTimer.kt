package com.zentevia.asiaplay.media

import com.zentevia.asiaplayplayerkit.player.PlayBackAndPlayState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun ItemPageExpandedPreviewPlayerUIController.ItemPageExpandedPreviewPlayerUIStateCoordinator.autoHideAfter(timeoutMillis: Long) {
    delay(timeoutMillis)
    // The delay may run off the main thread, but view changes must run on Main.
    withContext(Dispatchers.Main) {
        // Hide only while READY or BUFFERING; in any other state the controllers stay visible.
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
