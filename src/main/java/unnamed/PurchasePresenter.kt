package unnamed

/** Told by PurchaseEventSubscriber when a purchase has happened. */
interface PurchasePresenter {
    fun onPurchased()
}
