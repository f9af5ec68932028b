package unnamed

import com.zentevia.asiaplay.player.LiveTVPreviewRecordModule
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * The live TV preview quota's resets: the member's sign-in, sign-out and forced resets come in as
 * reasons (from [AuthEventSubscriber]), are reset one at a time by the resetter (it clears the
 * preview-time records), and each reset's outcome goes out on [resetEvents].
 */
class AuthReporter(records: LiveTVPreviewRecordModule, scope: CoroutineScope) {
    fun interface Resetter {
        suspend fun resetQuota(): Result<Unit>
    }

    @JvmField val resetter = Resetter { runCatching { records.clearRecord(records.application) } }
    @JvmField val requests = Channel<AuthEvent>(Channel.UNLIMITED)
    @JvmField val reasonFlow = MutableSharedFlow<AuthEvent>(extraBufferCapacity = 16)
    @JvmField val resetEvents = MutableSharedFlow<LiveTvPreviewQuotaResetEvent>(extraBufferCapacity = 16)
    @JvmField var generation = 0L

    init {
        scope.launch { reasonFlow.collect { requests.send(it) } }
        scope.launch { QuotaResetCoordinatorCoroutine(this@AuthReporter).run() }
    }
}
