/*
 * Callback run when a price plan is picked: it records the plan, its id and the package type on
 * the owner's payment flow, then moves the flow forward with the stored lifecycle hook.
 */
package unnamed;

import com.zentevia.asiaplay.cloud.model3.GqlPricePlan;
import com.zentevia.asiaplay.cloud.model3.type.GqlPricePlanPackageType;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class PricePlanCallback2 implements Callback {
    public final ActivityLifecycleHook callback;
    public final GqlPricePlanPackageType packageType;
    public final CpPayPaymentPlanState owner;

    public PricePlanCallback2(CpPayPaymentPlanState cpPayPaymentPlanState, GqlPricePlanPackageType gqlPricePlanPackageType, ActivityLifecycleHook activityLifecycleHook) {
        this.owner = cpPayPaymentPlanState;
        this.packageType = gqlPricePlanPackageType;
        this.callback = activityLifecycleHook;
    }

    @Override // unnamed.Callback
    public final Object invoke(Object obj) {
        GqlPricePlan pricePlan = (GqlPricePlan) obj;
        // A null plan fails here, before any flow state changes.
        Intrinsics.checkNotNullParameter(pricePlan, "pricePlan");
        PaymentFlowController paymentFlowController = this.owner.paymentFlow;
        // All three selection fields are set before navigateForward runs, so they are in place for
        // it.
        paymentFlowController.selectedPlan = pricePlan;
        paymentFlowController.selectedPlanId = pricePlan.id;
        paymentFlowController.packageType = this.packageType;
        paymentFlowController.navigateForward(this.callback);
        return Unit.INSTANCE;
    }
}
