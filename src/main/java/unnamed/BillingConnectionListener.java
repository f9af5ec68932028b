/*
 * Forwards billing client results to a checkout payment fragment. Every result is passed to the
 * fragment's handler. A failure also notifies the payment flow's listener and then reports a
 * connection failure through the flow's step callback.
 */
package unnamed;

import com.android.billingclient.api.BillingResult;
import com.zentevia.asiaplay.commonlib.util.CPLog;
import kotlin.jvm.internal.Intrinsics;

public final class BillingConnectionListener implements BillingListener {
    public final CheckoutPaymentFragment owner;

    public BillingConnectionListener(CheckoutPaymentFragment checkoutPaymentFragment) {
        this.owner = checkoutPaymentFragment;
    }

    @Override
    public final void logBillingResult(BillingResult billingResult) {
        int logLevel = CPLog.level;
        CheckoutPaymentFragment.onBillingResult(this.owner, billingResult);
    }

    @Override
    public final void onBillingFailed(BillingResult billingResult) {
        int logLevel = CPLog.level;
        CheckoutPaymentFragment fragment = this.owner;
        CheckoutPaymentFragment.onBillingResult(fragment, billingResult);
        PaymentFlowController controller = fragment.paymentFlowController;
        PaymentListener listener = controller.listener;
        // The listener is optional, so its absence is skipped, but the callback below is required.
        if (listener != null) {
            listener.onFailure();
        }
        CheckoutStepFragment.Callback callback = controller.callback;
        // checkNotNull throws if no callback is set, and it does so after the listener has already
        // been told of the failure.
        Intrinsics.checkNotNull(callback);
        // Reports the failure for the CheckoutStepFragment step with the code
        // BILLING_CONNECTION_COMMON_FAILED and null for both extra arguments.
        callback.notifyResult(KotlinClasses.of(CheckoutStepFragment.class), null, "BILLING_CONNECTION_COMMON_FAILED", null);
    }
}
