package unnamed

/**
 * Sends the refresh event on the play scenario channel when the countdown's next-episode action is clicked.
 */
internal suspend fun ShortDramaViewModel.onCountdownNextEpisodeClicked(): Unit {
  // Only Refresh is sent; no episode data goes with it.
  playScenarioChannel.i(DramaEvent.Refresh)
}
