/*
 * Sends LoadMore and then Retry to the play scenario channel, then hides the controls.
 */
package unnamed

suspend fun ShortDramaViewModel.handlePlayerCallbackCoroutine() {
    playScenarioChannel.process(DramaEvent.LoadMore)
    playScenarioChannel.process(DramaEvent.Retry)
    hideControls()
}
