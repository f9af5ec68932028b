/*
 * Receives one price plan and decides the next screen of CpPayPaymentPlanState. The plan is put
 * into a one-element list. The matching available plan opens the plan detail screen, or an error
 * is shown, when auto-selection is not switched off, no plan is selected yet and a plan id was
 * requested. Otherwise the list, program id and tracked title are bundled and passed to the
 * navigator for PricePlanListDestination.
 */
package unnamed;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.zentevia.asiaplay.cloud.model3.GqlPricePlan;
import com.zentevia.asiaplay.commonlib.util.CPLog;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class PricePlanCallback implements Callback {
    public final CpPayPaymentPlanState state;
    public final FragmentActivity activity;

    public PricePlanCallback(CpPayPaymentPlanState cpPayPaymentPlanState, String programId, FragmentActivity fragmentActivity) {
        this.state = cpPayPaymentPlanState;
        this.activity = fragmentActivity;
    }

    @Override
    public final Object invoke(Object result) {
        GqlPricePlan gqlPricePlan = (GqlPricePlan) result;
        Intrinsics.checkNotNullParameter(gqlPricePlan, "plan");
        ArrayList arrayList = CollectionUtilsKt.arrayListOf(new GqlPricePlan[]{gqlPricePlan});
        CpPayPaymentPlanState cpPayPaymentPlanState = this.state;
        StateHolder stateHolder = cpPayPaymentPlanState.stateHolder;
        if (arrayList.isEmpty()) {
            CpPayPaymentPlanState.showError$default(cpPayPaymentPlanState, "PRICE_PLANS_EMPTY", null, null, 6);
        } else {
            int logLevel = CPLog.logLevel;
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("pricePlanList", new ArrayList<>(arrayList));
            bundle.putString("programId", stateHolder.programId);
            bundle.putString("trackedProgramTitle", stateHolder.trackedProgramTitle);
            String pricePlanId = stateHolder.pricePlanId;
            // Only an explicit FALSE disables matching, so a null autoSelectPlan still allows it.
            // For example, null, no selected plan and pricePlanId "p1" start a search for p1,
            // while an empty id goes to the list.
            if (!Intrinsics.areEqual(cpPayPaymentPlanState.autoSelectPlan, Boolean.FALSE) && stateHolder.selectedPlan == null && pricePlanId != null && pricePlanId.length() != 0) {
                // Look for the first available plan with the requested id
                int size = arrayList.size();
                int index = 0;
                Object match;
                while (true) {
                    if (index >= size) {
                        match = null;
                        break;
                    }
                    match = arrayList.get(index);
                    index++;
                    GqlPricePlan candidate = (GqlPricePlan) match;
                    if (candidate == null) {
                        continue;
                    }
                    Boolean available = candidate.getAvailable();
                    // A null availability counts as available; only an explicit false or a
                    // different id skips the plan.
                    if ((available != null ? available.booleanValue() : true) && pricePlanId.equals(candidate.id)) {
                        break;
                    }
                }
                // match holds the first plan that passed, or null after the loop ran past the end.
                GqlPricePlan matchedPlan = (GqlPricePlan) match;
                if (matchedPlan != null) {
                    Bundle planBundle = new Bundle();
                    planBundle.putParcelable("pricePlan", matchedPlan);
                    cpPayPaymentPlanState.showPlanDetail(this.activity, planBundle);
                } else {
                    CpPayPaymentPlanState.showError$default(cpPayPaymentPlanState, "PRICE_PLANS_EMPTY", null, null, 6);
                }
            } else {
                // The bundle built above is only used here; the detail path sends a separate
                // bundle holding just the plan.
                stateHolder.planListShown = true;
                ProxyBase proxyBase = stateHolder.navigator;
                // The navigator must already be set, since checkNotNull throws when it is null.
                Intrinsics.checkNotNull(proxyBase);
                proxyBase.navigate(FragmentTagFactory.forClass(PricePlanListDestination.class), bundle);
                Unit unit = Unit.INSTANCE;
            }
        }
        return Unit.INSTANCE;
    }
}
