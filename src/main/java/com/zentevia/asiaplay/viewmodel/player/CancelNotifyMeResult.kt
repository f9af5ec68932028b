/*
 * Reports whether the use case holds a notify-me entry for the event's program id.
 */
package com.zentevia.asiaplay.viewmodel.player

import com.zentevia.asiaplay.player.state.ComingSoonInfo

internal suspend fun ShortDramaViewModel.cancelNotifyMeResult(
    event: ComingSoonInfo
): Boolean {
    return playScenarioUseCase.hasNotifyMe(event.programId)
}
