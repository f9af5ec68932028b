/*
 * Handles the Behavior picked for a playback item by its ordinal. Ordinal 1 opens the promo-code
 * dialog with success, failure and action runnables. Ordinal 2 marks the item paid and tells the
 * presenter. Ordinal 3 interrupts the workload as a user giving up payment. Any other ordinal does
 * nothing.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class BehaviorConsumer<T> implements Consumer3 {

    public final PlaybackStatus item;
    public final PlayScenarioHandler presenter;

    public BehaviorConsumer(PlayScenarioHandler presenter, PlaybackStatus item) {
        this.item = item;
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object behavioralObj) {
        Behavior behavior = (Behavior) behavioralObj;
        Intrinsics.checkNotNullParameter(behavior, "behavior");
        int ordinal = behavior.ordinal();
        PlaybackStatus item = this.item;
        PlayScenarioHandler presenter = this.presenter;
        if (ordinal != 1) {
            if (ordinal != 2) {
                if (ordinal != 3) {
                    return;
                }
                WorkLoadHandler.interruptWorkLoad(presenter, item, InterruptType.USER_GIVE_UP, null, InterruptPayload.USER_GIVE_UP_PAYMENT, 4);
                return;
            }
            // The flag is set before onPaid, so the presenter receives an item already marked
            // paid.
            item.paid = true;
            presenter.onPaid(item);
            return;
        }
        PromoCodeDialogHelper promoHelper = presenter.promoHelper;
        // Without a promo helper, ordinal 1 has no effect.
        if (promoHelper != null) {
            promoHelper.showPromoCodeDialog(presenter.activity, item.request.programId, new PromoSuccessRunnable(presenter, item), new PromoFailureRunnable(presenter, item), new ActionRunnable4(presenter, 2, item));
        }
    }
}
