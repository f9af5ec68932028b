/*
 * Emits a Back event on the view model's play-scenario channel.
 */
package unnamed

internal class TrackOptionSelectedLambda(
    private val viewModel: ShortDramaViewModel,
) {
    suspend operator fun invoke() {
            viewModel.playScenarioChannel.emit(DramaEvent.Back)
        }
}
