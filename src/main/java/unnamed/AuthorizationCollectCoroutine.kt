package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map

/**
 * The live-TV page as the host of the playback's access checks, under the page's host id: its
 * collector (job) and whether the page closed it.
 */
class LiveTvAuthorizationStartCoroutine(
    val hostId: String,
    val viewModel: LiveTvPlaybackViewModel,
    val promptController: AuthorizationPromptController,
    val scope: CoroutineScope
) {
    var closed = false
    var job: Job? = null
}

/**
 * Each access check that waits for a host is claimed under the page's host id, answered by the
 * prompt controller and the answer handed back with the claim's generation. A newer check cancels
 * the answer still running for an older one.
 */
class AuthorizationCollectCoroutine(private val coordinator: LiveTvAuthorizationStartCoroutine) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val viewModel = coordinator.viewModel
        viewModel.state
            .map { it.accessCheck }
            .filterIsInstance<AccessCheckState.AwaitingHost>()
            .distinctUntilChanged()
            .collectLatest { awaiting ->
                // Another host may have claimed it first: then there is nothing to answer.
                val claim = viewModel.claimAccessCheck(coordinator.hostId, awaiting.check.key.requestId) ?: return@collectLatest
                val result = coordinator.promptController.authorize(claim.check) ?: return@collectLatest
                val key = claim.check.key
                val stamp = if (result is AccessResult.Granted || result is AccessResult.Preview) {
                    AccessStamp(key.sessionId, key.requestId, key.channelId)
                } else {
                    null
                }
                viewModel.onAccessOutcome(AccessOutcome(result, claim.generation, stamp))
            }
    }
}
