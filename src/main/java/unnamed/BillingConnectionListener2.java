/*
 * Forwards billing-client results to a checkout payment fragment and, on error, also ends the
 * payment flow and reports a failure. Both callbacks first pass the result to the fragment's
 * static onBillingResult. The error path then reads the fragment's payment flow controller, calls
 * its finish listener if one is set, and reports through its failure notifier. The failure code
 * reported depends on the response code.
 */
package unnamed;

import com.android.billingclient.api.BillingResult;
import com.zentevia.asiaplay.commonlib.util.CPLog;

public final class BillingConnectionListener2 implements BillingListener {
    public final CheckoutPaymentFragment presenter;

    public BillingConnectionListener2(CheckoutPaymentFragment checkoutPaymentFragment) {
        this.presenter = checkoutPaymentFragment;
    }

    @Override
    public final void onBillingResult(BillingResult billingResult) {
        int logLevel = CPLog.logLevel;
        CheckoutPaymentFragment.onBillingResult(this.presenter, billingResult);
    }

    @Override
    public final void onBillingError(BillingResult billingResult) {
        int logLevel = CPLog.logLevel;
        CheckoutPaymentFragment presenter = this.presenter;
        CheckoutPaymentFragment.onBillingResult(presenter, billingResult);
        PaymentFlowController controller = presenter.paymentFlowController;
        FinishListener finishListener = controller.finishListener;
        if (finishListener != null) {
            finishListener.onFinish();
        }
        // Response codes 0, 1 and 7 report the common failure. Any other code, or a null result,
        // falls through to the account failure below.
        if (billingResult != null && billingResult.getResponseCode() == 0 || billingResult != null && billingResult.getResponseCode() == 1
                || billingResult != null && billingResult.getResponseCode() == 7) {
            FailureNotifier failureNotifier = controller.failureNotifier;
            Checks.checkNotNull(failureNotifier);
            failureNotifier.report(KotlinClasses.of(FailureTarget.class), null, "BILLING_CONNECTION_COMMON_FAILED", null);
            return;
        }
        FailureNotifier failureNotifier = controller.failureNotifier;
        Checks.checkNotNull(failureNotifier);
        failureNotifier.report(KotlinClasses.of(FailureTarget.class), null, "BILLING_CONNECTION_ACCOUNT_FAILED", null);
    }
}
