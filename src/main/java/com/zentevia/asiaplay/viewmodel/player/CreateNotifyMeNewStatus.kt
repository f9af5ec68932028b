/*
 * Builds fresh play scenario UI states from the view model's current state. It returns null when
 * the programs or the play output are absent, or when no program can be found.
 */
package com.zentevia.asiaplay.viewmodel.player

import com.zentevia.asiaplay.cloud.modelutils.GenericModelUtils
import com.zentevia.asiaplay.player.state.PlayScenarioUIStates
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ShortDramaViewModel.createNotifyMeNewStatus(): PlayScenarioUIStates? {
    val bindPrograms = dramaProgramsOut.value ?: return null
    // Falls back to the program carried by the current play scenario output.
    val playProgram = currentProgramFlow.value
        ?: playScenarioOutput.value?.playProgram?.let { GenericModelUtils.convertToGenericProgramModel(it) }
        ?: return null
    val playOutput = playScenarioOutput.value ?: return null
    // The calculation runs on the IO dispatcher, and the caller suspends until it finishes.
    return withContext(Dispatchers.IO) {
        playScenarioUseCase.calculatePlayScenarioUIStates(
            bindPrograms,
            playProgram,
            playOutput,
            userClientInfo
        )
    }
}
