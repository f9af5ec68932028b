/*
 * Forwards each player event to the view model as a Player action.
 */
package unnamed

internal suspend fun LiveTvPlaybackViewModel.subscribeToPlayerEvents() {
    playerManager.events.collect { event ->
        dispatch(LiveTvPlaybackAction.Player(event))
    }
}
