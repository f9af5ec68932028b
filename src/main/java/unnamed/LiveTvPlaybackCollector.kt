/*
 * Forwards values from two flows into the playback view model as events. Values passed to emit
 * become user-rights events. Calling run collects the preview controller's source and dispatches
 * each value it emits as a preview-policy event.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collected when a new [UserRights] value is emitted by the provider.
 */
class LiveTvPlaybackCollector(
    private val viewModel: LiveTvPlaybackViewModel
) : FlowCollector<UserRights> {

    override suspend fun emit(value: UserRights) {
        viewModel.dispatch(LiveTvPlaybackEvents.UserRightsChanged(value))
    }

    suspend fun run() {
        val source = viewModel.previewController.previewFlow.source
        // Suspends until the source completes, so run only returns once preview values stop.
        source.collect(LiveTvPlaybackEmitter(viewModel))
    }

    private class LiveTvPlaybackEmitter(
        private val viewModel: LiveTvPlaybackViewModel
    ) : ValueCollector<av4> {
        override suspend fun emit(value: av4) {
            viewModel.dispatch(LiveTvPlaybackEvent.PreviewPolicy(value))
        }
    }
}
