/*
 * Sends an episode-change request for one episode into the view model's play-scenario channel.
 */
package unnamed

class EpisodeClickContinuation(
    val viewModel: ShortDramaViewModel,
    val episode: EpisodeItem
) {
    suspend fun run() {
        viewModel.playScenarioChannel.emit(
            DramaEvent.EpisodeChangeRequested(episode)
        )
    }
}
