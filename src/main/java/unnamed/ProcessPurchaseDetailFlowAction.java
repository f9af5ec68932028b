/*
 * Closes the purchase-detail step of a billing flow. Key infos already marked finished are set
 * aside, and so are those with the update-purchase failure event. If none remain, a finished
 * marker is appended; otherwise the one picked by mx0.E is reported. Connection failures go to the
 * billing listener. Other failures send the billing result and tracking info to the checkout
 * fragment, close its loading dialog and navigate to the checkout step with a common-failure key.
 * The trace is opened first and closed with the state on every path.
 */
package unnamed;

import com.android.billingclient.api.BillingResult;
import com.zentevia.asiaplay.commonlib.util.CPLog;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import com.zentevia.asiaplay.payment.GpBillingFlowKeyInfo;

public final class ProcessPurchaseDetailFlowAction extends BaseBillingHandler {

    public ProcessPurchaseDetailFlowAction(ResultListener resultListener) {
        super(resultListener);
    }

    @Override
    public final Object process(PurchaseFlowState purchaseFlowState, _a continuation) {
        BillingFlowTrace.begin("processPurchaseDetailFlowResult");
        ArrayList<GpBillingFlowKeyInfo> keyInfos = purchaseFlowState.keyInfos;
        Iterable unfinishedInfos;
        if (keyInfos != null) {
            List unfinished = new ArrayList();
            for (Object obj : keyInfos) {
                if (((GpBillingFlowKeyInfo) obj).billingKeyLogType != FlowErrorType.PROCESS_FINISHED) {
                    unfinished.add(obj);
                }
            }
            unfinishedInfos = unfinished;
        } else {
            // With no key infos, ub2.v stands in for the list in the loop below, and no marker can
            // be appended since keyInfos is null.
            unfinishedInfos = ub2.v;
        }
        List failedInfos = new ArrayList();
        for (Object info : unfinishedInfos) {
            // Keeps every unfinished info except those with the update-purchase failure event. For
            // example, infos [finished, updateFail] leave this empty, so a finished marker is
            // appended.
            if (((GpBillingFlowKeyInfo) info).billingKeyLogAction != BillingFlowEvent.FLOW_PURCHASE_FAIL_GOOGLE_UPDATE_PURCHASE) {
                failedInfos.add(info);
            }
        }
        if (failedInfos.isEmpty()) {
            if (keyInfos != null) {
                keyInfos.add(new GpBillingFlowKeyInfo(FlowErrorType.PROCESS_FINISHED, BillingFlowEvent.FLOW_PURCHASE_DETAIL_FLOW_FINISHED));
            }
        } else {
            // The event, error and billing result are each read null-safely, so a null
            // billingResult can be passed on to either handler.
            GpBillingFlowKeyInfo gpBillingFlowKeyInfo = (GpBillingFlowKeyInfo) mx0.E(failedInfos);
            BillingFlowEvent billingFlowEvent = gpBillingFlowKeyInfo != null ? gpBillingFlowKeyInfo.billingKeyLogAction : null;
            GpBillingFlowKeyInfo.PurchaseApiError purchaseApiError = gpBillingFlowKeyInfo != null ? gpBillingFlowKeyInfo.purchaseApiError : null;
            BillingResult billingResult = purchaseApiError != null ? purchaseApiError.billingResult : null;
            if (billingFlowEvent == BillingFlowEvent.FLOW_FAIL_CONNECTION || billingFlowEvent == BillingFlowEvent.FLOW_API_FAIL_ON_BILLING_SERVICE_DISCONNECTED) {
                BillingListener billingListener = purchaseFlowState.billingListener;
                if (billingListener != null) {
                    billingListener.onConnectionFailed(billingResult);
                }
            } else {
                CheckoutBillingCallback paymentCallback = purchaseFlowState.paymentCallback;
                if (paymentCallback != null) {
                    int logLevel = CPLog.LOG_LEVEL;
                    CheckoutPaymentFragment fragment = paymentCallback.fragment;
                    CheckoutPaymentFragment.onBillingResult(fragment, billingResult);
                    CheckoutPaymentFragment.onTrackingProgress(fragment, paymentCallback.trackingInfo);
                    PaymentFlowController paymentFlowController = fragment.paymentFlowController;
                    if (paymentFlowController.loadingDialog != null) {
                        paymentFlowController.loadingDialog.dismiss();
                    }
                    // Throws if navigator is null, after the dialog has already been dismissed.
                    Intrinsics.checkNotNull(paymentFlowController.navigator);
                    paymentFlowController.navigator.navigate(nc7.a(CheckoutStepFragment.class), null, "BILLING_CONNECTION_COMMON_FAILED", null);
                }
            }
        }
        BillingFlowTrace.end(purchaseFlowState);
        return Unit.INSTANCE;
    }
}
