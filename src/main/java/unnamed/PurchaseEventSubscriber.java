/*
 * Forwards each purchase event posted on the event bus to the presenter on the main thread. It
 * receives events only while it is registered with an EventBus instance.
 */
package unnamed;

import com.zentevia.asiaplay.event.PurchaseHappenEvent;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import kotlin.jvm.internal.Intrinsics;

public final class PurchaseEventSubscriber {
    public final PurchasePresenter presenter;

    public PurchaseEventSubscriber(PurchasePresenter presenter) {
        this.presenter = presenter;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onPurchase(PurchaseHappenEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        this.presenter.onPurchased();
    }
}
