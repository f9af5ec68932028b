package unnamed

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collected when a new [UserRights] value is emitted by the provider.
 */
class LiveTvPlaybackCollector(
    private val viewModel: LiveTvPlaybackViewModel
) : FlowCollector<UserRights> {

    /**
     * Runs in the collecting coroutine, once per emitted value.
     */
    override suspend fun emit(value: UserRights) {
        viewModel.dispatch(LiveTvPlaybackEvents.UserRightsChanged(value))
    }

}
