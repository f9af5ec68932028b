package unnamed

import kotlinx.coroutines.delay

class ExtendControlsVisibleCoroutine(private val viewModel: ShortDramaViewModel) {
    /**
     * Cancelling during the delay leaves the controls visible.
     */
    suspend fun run() {
        // Keep the controls shown for two seconds, then hide them
        delay(2000L)
        viewModel.hideControls()
        viewModel.overlayState.value = PlayerVisibilityState.HiddenState
    }
}
