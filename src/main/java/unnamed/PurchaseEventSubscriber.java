package unnamed;

import org.greenrobot.eventbus.ThreadMode;

public final class PurchaseEventSubscriber {
    public final PurchasePresenter presenter;

    public PurchaseEventSubscriber(PurchasePresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Delivered on the main thread, so the presenter may touch UI directly.
     */
    @EventHandler(threadMode = ThreadMode.MAIN)
    public final void onPurchase(PurchaseEvent event) {
        Intrinsics.e("event", event);
        this.presenter.onPurchased();
    }
}
