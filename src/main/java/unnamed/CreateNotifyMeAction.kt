/*
 * When the current screen shows a coming-soon block, the action asks the scenario use case for the
 * status of that program and sends the result as a toast event. On success, it rebuilds the screen
 * state. Both fetchers run on the Default dispatcher. The second fetcher reads the current
 * programs, a program model and the playback error flow's value, and returns null if any of them
 * is missing.
 */
package unnamed

import com.zentevia.asiaplay.cloud.modelutils.GenericModelUtils

import com.zentevia.asiaplay.cloud.models.GenericPlayScenarioOutput
import com.zentevia.asiaplay.cloud.models.GenericProgramModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.zentevia.asiaplay.model.player.DramaPrograms

class CreateNotifyMeAction(
    private val viewModel: ShortDramaViewModel,
    ) {

    suspend fun execute(){
        val programModel = viewModel.screenState.value?.contentBlock
        // Only coming-soon content carries the info this action needs; any other block ends it
        // without a toast.
        if (programModel !is ContentBlock.ComingSoonBlock) return
        val comingSoonInfo = programModel.comingSoonInfo ?: return
        val state = withContext(Dispatchers.Default) {
            ResponseStateFetcher(viewModel, comingSoonInfo).fetch()
        }
        // The toast event is sent for every result code, failures included, before the success
        // check.
        viewModel.playScenarioChannel.process(DramaEvent.ShowAddNotifyMeToast(state))
        if (state != ResultCode.SUCCESS) return
        val newScreenState = withContext(Dispatchers.Default) {
            NewStatusFetcher(viewModel).fetch()
        }
        // A null result from the rebuild leaves the current screen state untouched.
        if(newScreenState != null) {
            viewModel.screenState.value = newScreenState
        }
    }

    class ResponseStateFetcher(
        private val viewModel: ShortDramaViewModel,
        private val comingSoonInfo: ComingSoonInfo,
    ) {
        suspend fun fetch():ResultCode{
            // A null program id is sent as an empty string, not skipped.
            return viewModel.scenarioUseCase.queryItemStatus(comingSoonInfo.program.id.orEmpty())
        }
    }

    class NewStatusFetcher(
        private val viewModel: ShortDramaViewModel,
    ) {
        suspend fun fetch(): ScreenState? {
            val state = viewModel.playbackErrorFlow
            val programs = viewModel.currentProgramState.value
            val programModel = viewModel.currentModelFlow.value
                ?: state.value?.playProgram?.let { GenericModelUtils.convertToGenericProgramModel(it) }
            val output = state.value
            // Any missing input makes fetch return null, so execute keeps the old screen state.
            if(programModel == null || output == null || programs == null) return null
            return withContext(Dispatchers.Default) {
                NewStatusSaveAction(viewModel, programs, programModel, output).execute()
            }
        }

        class NewStatusSaveAction(
            private val viewModel: ShortDramaViewModel,
            private val programs: DramaPrograms,
            private val model: GenericProgramModel,
            private val output: GenericPlayScenarioOutput,
        ) {
            suspend fun execute():ScreenState? {
                // The user session is read when the save runs, not when the fetcher was built.
                val userInfo = viewModel.userSessionProvider.get()
                return viewModel.scenarioUseCase.resolvePlayability(
                    programs = programs,
                    programModel = model,
                    output = output,
                    userInfo = userInfo
                )
            }
        }
    }
}
