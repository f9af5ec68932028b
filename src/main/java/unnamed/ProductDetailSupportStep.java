/*
 * A billing-flow step that returns Unit without suspending. When the flow state has no pending
 * elements, it asks the billing client whether the feature string passed to isFeatureSupported is
 * supported and logs that result. It then appends a key-info entry holding the result to the
 * state's list.
 */
package unnamed;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import com.zentevia.asiaplay.payment.GpBillingFlowKeyInfo;

public final class ProductDetailSupportStep extends BaseBillingHandler {

    public ProductDetailSupportStep(ResultListener listener) {
        super(listener);
    }

    @Override
    public final Object process(PurchaseFlowState state, Continuation continuation) {
        if(!BaseBillingHandler.hasPendingElements(state)) {
            BillingNonFatalLogger.logNonFatal("checkProductDetailSupport ===>");
            BillingResult featureType = null;
            BillingClient billingClientRef = state.clientWrapper.billingClient;
            // With no billing client, featureType stays null, and that null is still logged and
            // stored in the entry.
            if(billingClientRef != null) {
                featureType = billingClientRef.isFeatureSupported("fff");
            }

            BillingNonFatalLogger.logBillingResult(featureType, "isFeatureSupported fff");
            GpBillingFlowKeyInfo billingInfo = new GpBillingFlowKeyInfo(BillingFlowStage.PROCESS_FINISHED, BillingFlowEvent.FLOW_PURCHASE_API_SUCCESS_IS_FEATURE_SUPPORTED_PRODUCT_DETAIL);
            GpBillingFlowKeyInfo.PurchaseApiError ex = new GpBillingFlowKeyInfo.PurchaseApiError();
            ex.billingResult = featureType;
            billingInfo.apiError = ex;
            // An entry is added on every run that passes the pending check, whatever the billing
            // result was.
            state.keyInfoList.add(billingInfo);
        }

        return Unit.INSTANCE;
    }
}
