/*
 * Reads inputs from the view model's input channel one at a time, turns each into a session event
 * and reduces it. Pending inputs are taken from a slot guarded by the view model's lock. The time
 * each input waited is sent on the event channel, and the time each reduction took is sent on the
 * side-effect channel.
 */
package unnamed

import com.zentevia.asiaplay.commonlib.util.CPLog
import java.util.concurrent.CancellationException

internal suspend fun liveTvPlaybackInitCoroutine(viewModel: LiveTvPlaybackViewModel) {
    for (input in viewModel.inputChannel) {
        // Keeps pendingInputCount in step with the inputs taken off the channel.
        viewModel.pendingInputCount.decrementAndGet()
        viewModel.eventChannel.offer(viewModel.elapsedSince(input.timestamp))

        val inputEvent = when (input) {
            is PlaybackInput.Event -> input.event
            is PlaybackInput.Pending -> synchronized(viewModel.lock) {
                // Only clear the pending input if it has not been replaced meanwhile
                if (viewModel.pendingInput === input.pending) {
                    viewModel.pendingInput = null
                }
                SessionEvent.Player(input.pending.value)
            }
        }

        val reductionStartedAtMs = viewModel.clock.now().toLong()
        try {
            viewModel.reduce(inputEvent, input.timestamp)
        } catch (cause: CancellationException) {
            onReductionCancelled(inputEvent, cause)
            // Cancellation is rethrown, which ends the loop. Any other exception is handed to
            // onReductionFailed and the loop moves on to the next input.
            throw cause
        } catch (cause: Exception) {
            onReductionFailed(inputEvent, cause)
            CPLog.LOG_LEVEL
        } finally {
            viewModel.sideEffectChannel.offer(viewModel.elapsedSince(reductionStartedAtMs))
            viewModel.nextRetryId.incrementAndGet()
        }
    }
}
