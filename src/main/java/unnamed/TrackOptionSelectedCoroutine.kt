/*
 * Sends the SwitchInteractionOption scenario to the view model's play-scenario channel.
 */
package unnamed

suspend fun ShortDramaViewModel.trackOptionSelected() {
        playScenarioChannel.process(PlayScenario.SwitchInteractionOption)
    }
