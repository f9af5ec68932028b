/*
 * Keeps at most one price-plan or OK dialog open on top of PromoCodeDialogHelper. Each show call
 * first dismisses the dialog tracked in dialog2, then tracks the new one and attaches a
 * PricePlanDismissListener to it. Once cancel has set dismissed, both show methods return without
 * showing anything, so cancel is final for this instance.
 */
package unnamed;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.zentevia.asiaplay.cloud.model3.PricePlanScenarioReason;
import com.zentevia.asiaplay.cloud.models.GenericPlayScenarioOutput;
import kotlin.jvm.internal.Intrinsics;

public final class PricePlanDialogHolder
extends PromoCodeDialogHelper {
    public androidx.appcompat.app.d dialog2;
    /**
     * Set by cancel and never cleared in this class.
     */
    public boolean dismissed;

    public final void dismissDialog2() {
        androidx.appcompat.app.d d2 = this.dialog2;
        if (d2 != null) {
            // Only a dialog that is showing gets dismissed, but the reference is cleared either
            // way.
            d2 = !d2.isShowing() ? null : d2;
            if (d2 != null) {
                d2.dismiss();
            }
        }
        this.dialog2 = null;
    }

    @Override
    public final void cancel() {
        // Repeated cancel calls return here, so super.cancel runs only once.
        if (this.dismissed) {
            return;
        }
        this.dismissed = true;
        this.dismissDialog2();
        super.cancel();
    }

    @Override
    public final androidx.appcompat.app.d createOkDialog(Activity activity, GenericPlayScenarioOutput genericPlayScenarioOutput, Runnable runnable) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        if (this.dismissed) {
            return null;
        }
        this.dismissDialog2();
        // The caller's runnable is wrapped in a PricePlanDialogAction bound to this holder. A null
        // result from the base class is returned without being tracked.
        androidx.appcompat.app.d d2 = super.createOkDialog(activity, genericPlayScenarioOutput, new PricePlanDialogAction(this, 0, runnable));
        if (d2 == null) {
            return null;
        }
        this.dialog2 = d2;
        d2.setOnDismissListener(new PricePlanDismissListener(this, d2));
        return d2;
    }

    @Override
    public final void showPricePlanDialog(FragmentActivity fragmentActivity, PricePlanScenarioReason pricePlanScenarioReason, Runnable runnable) {
        Intrinsics.checkNotNullParameter(fragmentActivity, "activity");
        Intrinsics.checkNotNullParameter(pricePlanScenarioReason, "reason");
        if (this.dismissed) {
            return;
        }
        // No dialog is shown for an activity that is finishing.
        if (fragmentActivity.isFinishing()) {
            return;
        }
        this.dismissDialog2();
        androidx.appcompat.app.d d2 = DialogHelper2.showPricePlanDialog(fragmentActivity, pricePlanScenarioReason, new PricePlanDialogAction(this, 0, runnable));
        this.dialog2 = d2;
        d2.setOnDismissListener(new PricePlanDismissListener(this, d2));
    }
}
