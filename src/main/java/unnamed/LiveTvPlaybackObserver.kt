/*
 * Feeds the view model's user rights flow into a LiveTvPlaybackCollector, suspending while
 * collecting.
 */
package unnamed

class LiveTvPlaybackObserver(
    private val viewModel: LiveTvPlaybackViewModel
) {


    suspend fun observe() {
        viewModel.userRightsProvider.observe()
            .collect(LiveTvPlaybackCollector(viewModel))
    }

}
