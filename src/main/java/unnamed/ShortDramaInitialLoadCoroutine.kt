/*
 * Runs the first load of one drama. It sets the error state to Loading, pauses playback through
 * the view model's scenario channel and fetches the program query result on the repository's IO
 * dispatcher. It then publishes the current programs and the next model, and only then sends the
 * start event. A null result or any thrown exception is reported as a Released playback error.
 * Cancellation is rethrown unchanged.
 */
package unnamed

import com.zentevia.asiaplay.cloud.modelutils.GenericModelUtils

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import com.zentevia.asiaplay.model.player.DramaPrograms

/**
 * Loads the drama program data and initializes the player state.
 */
class ShortDramaInitialLoadCoroutine(
    private val viewModel: ShortDramaViewModel,
    private val dramaId: String
) {
    
    /**
     * Ends with a Retry event unless cancelled: after a successful load, after a null result and
     * after an exception.
     */
    suspend fun run() {
        val processor = viewModel.playScenarioChannel
        try {
            viewModel.playbackErrorState.value = PlaybackErrorState.Loading
            processor.process(DramaEvent.Pause)
            // withContext suspends here and returns to the caller's context, so the view model
            // state below is written only after the fetch finishes.
            val programQueryResult = withContext(viewModel.repository.ioDispatcher) {
                viewModel.repository.getDramaProgramQueryResult(dramaId)
            }
            
            programQueryResult?.let { result ->
                val mainProgram = result.mainProgram
                val program = result.program
                
                // Create drama programs model
                val currentProgram = DramaPrograms.Factory.create(result)
                viewModel.currentProgramState.value = currentProgram
                
                // Set next program from mainProgram.selected
                val nextModel = mainProgram.selected?.let { selectedBrief ->
                    
                    val nextProgram = when (selectedBrief.type) {
                        "SEASON" -> currentProgram.findById(selectedBrief.id)
                        "EPISODE", "MOVIE" -> currentProgram.findProgram(selectedBrief.id)
                        else -> currentProgram.mainMediaProgram
                    }
                    
                    // The selected type picks the lookup: SEASON goes through findById, EPISODE or
                    // MOVIE through findProgram, and any other type falls back to
                    // mainMediaProgram. A missing match leaves nextModel null.
                    nextProgram?.let {
                        GenericModelUtils.toGenericProgramModel(it, withAsset = false)
                    }
                }
                // Null is written when nothing is selected, which replaces any earlier next model.
                viewModel.nextModelState.value = nextModel
                
                // Start to play the drama program
                processor.process(DramaEvent.StartToInitialDramaPrograms(program.id))
            } ?: run {
                // Failed to get drama program
                viewModel.onPlaybackError(ShortDramaViewModel.DramaError.Released)
            }
        } catch (e: CancellationException) {
            // Rethrowing keeps cancellation out of the generic catch below, so it is not reported
            // as a playback error.
            throw e
        } catch (e: Exception) {
            viewModel.onPlaybackError(ShortDramaViewModel.DramaError.Released)
        } finally {
            // isActive is read from the current coroutine context, so once the job is cancelled
            // the processor is not called at all.
            if (currentCoroutineContext().isActive) processor.process(DramaEvent.Retry)
        }
    }
}
