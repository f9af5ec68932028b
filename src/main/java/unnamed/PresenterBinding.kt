package unnamed

import kotlinx.coroutines.channels.ProducerScope

/** Hands each purchase to the rights-change flow that planChanges produces. */
class PresenterBinding(private val scope: ProducerScope<LiveTvUserRightsChange.Purchased>) : PurchasePresenter {
    override fun onPurchased() {
        scope.trySend(LiveTvUserRightsChange.Purchased)
    }
}
