package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.shareIn
import org.greenrobot.eventbus.EventBus

/**
 * The user's rights changes for live TV: preview quota resets after a sign-in (from the reset
 * completions) and purchases (from the default event bus), shared while someone collects.
 */
class QuotaResetTracker(
    quotaResetCompletions: Flow<LiveTvPreviewQuotaResetEvent>,
    scope: CoroutineScope,
    loginStateSupplier: LoginStateSupplier
) : QuotaStateSource {
    @JvmField val quotaCoordinator: EventBus = EventBus.getDefault()

    @JvmField val quotaFlow: Flow<LiveTvUserRightsChange.Purchased> =
        callbackFlow { planChanges(this@QuotaResetTracker) }.buffer(Channel.UNLIMITED)

    override val quotaState: SharedFlow<LiveTvUserRightsChange> =
        merge(MappingFlow(FilteredUserRightsFlow(quotaResetCompletions)), quotaFlow)
            .shareIn(scope, SharingStarted.WhileSubscribed(0L), 0)
}
