package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine

/**
 * Hands the effect host each dialog the queue holds unclaimed, and again whenever the page comes
 * back to the screen, one dialog at a time.
 */
class EffectCollectCoroutine(private val host: EffectHost) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        combine(host.viewModel.dialogQueue, host.uiResumed) { queue, _ -> queue.pending.firstOrNull() }
            .collect { head ->
                if (head != null && head.hostId == null) {
                    host.handleEffect()
                }
            }
    }
}
