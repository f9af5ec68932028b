package com.zentevia.asiaplay.media

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal class AutoHideTimerJob(
    private val delayMillis: Long,
    private val coordinator: ItemPageExpandedPreviewPlayerUIController.ItemPageExpandedPreviewPlayerUIStateCoordinator,
) {
    // Waits for the delay, then checks the play state again on the main thread.
    suspend operator fun invoke() {
        // Cancelling the calling coroutine during this delay ends the job before any state check
        // runs.
        delay(delayMillis)
        // The check reads and changes UI state, so it runs on Main.
        withContext(Dispatchers.Main) {
            AutoHideStateCheckJob(coordinator).invoke()
        }
    }
}
