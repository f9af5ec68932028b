package unnamed

import kotlinx.coroutines.flow.SharedFlow

/** A source of the user's rights changes that the live TV session checks access again on. */
interface QuotaStateSource {
    val quotaState: SharedFlow<LiveTvUserRightsChange>
}
