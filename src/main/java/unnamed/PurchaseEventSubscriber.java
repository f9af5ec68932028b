package unnamed;

import org.greenrobot.eventbus.ThreadMode;
import kotlin.jvm.internal.Intrinsics;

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
        Intrinsics.checkNotNullParameter(event, "event");
        this.presenter.onPurchased();
    }
}
