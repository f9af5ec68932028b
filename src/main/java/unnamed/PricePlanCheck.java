/*
 * When called, decides how a price-plan step reports back. A package with no "no available plan"
 * message returns the bundle unchanged. Otherwise an empty plan state sets isNoAvailablePlan to
 * true on the bundle before returning it. Any remaining case reports a PRICE_PLANS_EMPTY error and
 * calls the callback not at all. Each path returns Unit.
 */
package unnamed;

import android.os.Bundle;

import com.zentevia.asiaplay.cloud.model3.GqlPricePlanTubePackage;
import kotlin.Unit;

public final class PricePlanCheck implements Supplier {

    public final CpPayPaymentPlanState state;
    public final GqlPricePlanTubePackage pricePlanPackage;
    public final FragmentCallback callback;
    public final Bundle bundle;

    public PricePlanCheck(CpPayPaymentPlanState cpPayPaymentPlanState, GqlPricePlanTubePackage gqlPricePlanTubePackage, FragmentCallback fragmentCallback, Bundle bundle) {
        this.state = cpPayPaymentPlanState;
        this.pricePlanPackage = gqlPricePlanTubePackage;
        this.callback = fragmentCallback;
        this.bundle = bundle;
    }

    @Override
    public final Object call() {
        CpPayPaymentPlanState state = this.state;
        // The empty flag is read once, up front, and used only when the package check fails.
        boolean planEmpty = state.planState.empty;
        GqlPricePlanTubePackage gqlPricePlanTubePackage = this.pricePlanPackage;
        FragmentCallback fragmentCallback = this.callback;
        Bundle bundle = this.bundle;
        // A null package skips the first branch. It then takes the empty-state or error path
        // exactly as a package carrying a no-plan message would.
        if (gqlPricePlanTubePackage != null && gqlPricePlanTubePackage.getNoAvailablePlanMessage() == null) {
            fragmentCallback.onResult(bundle);
        } else if (planEmpty) {
            bundle.putBoolean("isNoAvailablePlan", true);
            fragmentCallback.onResult(bundle);
        } else {
            // Only this branch leaves the callback uncalled, so the bundle is never returned for a
            // non-empty state paired with a no-plan message.
            CpPayPaymentPlanState.reportError(state, "PRICE_PLANS_EMPTY", null, null, 6);
        }
        return Unit.INSTANCE;
    }
}
