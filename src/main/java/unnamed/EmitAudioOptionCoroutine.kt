/*
 * Sends a ClosePlayer event on the view model's play scenario channel.
 */
package unnamed

class EmitAudioOptionCoroutine(
    private val viewModel: ShortDramaViewModel
) {
    suspend fun emitAudioOptionClickedEvent() {
        viewModel.playScenarioChannel.emit(DramaEvent.ClosePlayer)
    }
}
