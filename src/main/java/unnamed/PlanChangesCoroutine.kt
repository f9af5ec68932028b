/*
 * Registers a subscriber that wraps this producer with the provider's quota coordinator, then
 * suspends until the channel closes and runs the QuotaCollector as its close handler.
 */
package unnamed

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

suspend fun ProducerScope<LiveTvUserRightsChange.Purchased>.planChanges(provider: QuotaResetTracker) {
    val coordinator = provider.quotaCoordinator
    val subscriber = PurchaseEventSubscriber(PresenterBinding(this@planChanges))
    coordinator.register(subscriber)

    val collector = QuotaCollector(provider, subscriber)
    awaitClose(collector)
}
