/*
 * Recalculates the play scenario UI states from the given programs, current program and play
 * output, adds the view model's userClientInfo, and returns the use case's result unchanged.
 */
package com.zentevia.asiaplay.viewmodel.player

import com.zentevia.asiaplay.cloud.models.GenericPlayScenarioOutput
import com.zentevia.asiaplay.cloud.models.GenericProgramModel
import com.zentevia.asiaplay.model.player.DramaPrograms
import com.zentevia.asiaplay.player.state.PlayScenarioUIStates

internal suspend fun ShortDramaViewModel.cancelNotifyMeNewStatus(
    bindPrograms: DramaPrograms,
    playProgram: GenericProgramModel,
    playOutput: GenericPlayScenarioOutput
): PlayScenarioUIStates {
    return playScenarioUseCase.calculatePlayScenarioUIStates(
        bindPrograms,
        playProgram,
        playOutput,
        userClientInfo
    )
}
