package unnamed

/** Run when planChanges' flow closes: the purchase subscriber leaves the tracker's event bus. */
class QuotaCollector(private val provider: QuotaResetTracker, private val subscriber: PurchaseEventSubscriber) : () -> Unit {
    override fun invoke() {
        provider.quotaCoordinator.unregister(subscriber)
    }
}
