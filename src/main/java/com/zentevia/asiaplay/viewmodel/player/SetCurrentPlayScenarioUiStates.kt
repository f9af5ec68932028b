/*
 * Returns the play scenario UI states that the use case computes from the given programs, program
 * and output together with the view model's userClientInfo; it does not store them itself.
 */
package com.zentevia.asiaplay.viewmodel.player

import com.zentevia.asiaplay.cloud.models.GenericPlayScenarioOutput
import com.zentevia.asiaplay.cloud.models.GenericProgramModel
import com.zentevia.asiaplay.model.player.DramaPrograms
import com.zentevia.asiaplay.player.state.PlayScenarioUIStates

internal suspend fun ShortDramaViewModel.setCurrentPlayScenarioUiStates(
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
