package unnamed

import androidx.lifecycle.LifecycleCoroutineScopeImpl
import com.zentevia.asiaplay.commonlib.util.CPLog
import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive

class EffectHost(
    private val hostId: String,
    effectQueueHost: LiveTvPlaybackViewModel,
    uiResumed: UiResumedState,
    private val closer: LiveTVDialogController,
    scope: LifecycleCoroutineScopeImpl
) {
    var job: AutoLoadJob? = null
    private val effectQueueHost: EffectQueueHost = effectQueueHost
    private val uiResumed: mg8<Boolean> = uiResumed

    /**
     * The finally block always calls onHostClosed(hostId), whether the effect runs, returns early,
     * throws or is cancelled.
     */
    suspend fun handleEffect(request: EffectRequest) {
        try {
            // Stops when no entry is loaded or the loaded entry belongs to a different request id.
            val entry = effectQueueHost.awaitHostLoad(hostId)?.takeIf { it.id == request.id } ?: return
            // While the UI is paused only the closing state is handled
            if (!uiResumed.value && entry.state != HostState.Idle) return
            when (val state = entry.state) {
                is HostState.Active -> {
                    runGuarded(
                        entry,
                        HandleHeadContinuation2(this@EffectHost, entry),
                        StoreWriteTask(this@EffectHost, entry)
                    )
                }

                is HostState.Suspended -> {
                    runGuarded(
                        entry,
                        HandleSuspendedContinuation(this@EffectHost, entry),
                        StoreSuspendedTask(this@EffectHost, entry)
                    )
                }

                HostState.Loading -> {
                    executeNavigation(entry, HandleStartContinuation(this@EffectHost))
                }

                is HostState.Failed -> {
                    executeNavigation(entry, HandleFailedContinuation(this@EffectHost, state))
                }

                HostState.Idle -> {
                    runGuarded(
                        entry,
                        closer::close,
                        ReleaseEntryTask(this@EffectHost, entry)
                    )
                }
            }
        } finally {
            effectQueueHost.onHostClosed(hostId)
        }
    }

    private suspend fun executeNavigation(entry: HostEntry, navigation: () -> Unit) {
        // Navigates only if the host check passes. ensureActive after that suspension keeps a
        // cancelled coroutine from navigating.
        if (!effectQueueHost.awaitHostCheck(hostId, entry.id)) return
        coroutineContext.ensureActive()
        runGuarded(entry, navigation, ClearEntryTask(this@EffectHost, entry))
    }

    private suspend fun runGuarded(entry: HostEntry, action: suspend () -> Unit, onComplete: () -> Unit) {
        try {
            action()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            val logLevel = CPLog.LOG_LEVEL
        }
        // Runs the completion task only while the coroutine is active.
        coroutineContext.ensureActive()
        onComplete()
    }

}
