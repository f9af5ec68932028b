/*
 * Asks the use case to create a notify-me entry for the event's program id and returns the
 * resulting status.
 */
package com.zentevia.asiaplay.viewmodel.player

import com.zentevia.asiaplay.event.ComingSoonStatusType
import com.zentevia.asiaplay.player.state.ComingSoonInfo

internal suspend fun ShortDramaViewModel.createNotifyMeResponseState(event: ComingSoonInfo): ComingSoonStatusType {
    return playScenarioUseCase.createNotifyMe(event.programId)
}
