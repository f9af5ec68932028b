/*
 * Diagnostic record for one billing flow step. Two required values give the log type and the
 * action. Up to three optional error details can be attached afterwards through public fields: a
 * general exception, an order API error and a purchase API error. toLogString turns whatever is
 * set into a multi-line text block, with one section per attached detail.
 */
package unnamed;

import com.android.billingclient.api.BillingResult;
import com.zentevia.asiaplay.cloud.model3.GqlBaseErrors;

public final class GpBillingFlowKeyInfo {
    public final FlowErrorType billingKeyLogType;
    public final BillingFlowEvent billingKeyLogAction;
    public Exception exception = null;
    public OrderApiError orderApiError = null;
    public PurchaseApiError purchaseApiError = null;

    public static final class OrderApiError {
        public GqlBaseErrors baseErrors;
        public String restoreErrorCode;
        public String restoreErrorMessage;
        public Throwable throwable;
    }

    public static final class PurchaseApiError {
        public BillingResult billingResult = null;
        public String debugMessage = null;
    }

    public GpBillingFlowKeyInfo(FlowErrorType billingKeyLogType, BillingFlowEvent billingKeyLogAction) {
        // Both identifiers are checked before assignment, so an instance never holds null for
        // either.
        Checks.checkNotNullParameter("billingKeyLogType", billingKeyLogType);
        Checks.checkNotNullParameter("billingKeyLogAction", billingKeyLogAction);
        this.billingKeyLogType = billingKeyLogType;
        this.billingKeyLogAction = billingKeyLogAction;
    }

    public final String toLogString() {
        StringBuilder sb = new StringBuilder("GpBillingFlowKeyInfo\n");
        sb.append("billingKeyLogType: " + this.billingKeyLogType + "\n");
        sb.append("billingKeyLogAction: " + this.billingKeyLogAction + "\n");
        PurchaseApiError purchaseApiError = this.purchaseApiError;
        // Each section is written only when its detail is non-null. A record with no errors logs
        // just the header and the two identifier lines.
        if (purchaseApiError != null) {
            sb.append("PurchaseApiError\n");
            sb.append("    billingResult: " + purchaseApiError.billingResult + "\n");
            sb.append("    debugMessage: " + purchaseApiError.debugMessage + "\n");
        }
        OrderApiError orderApiError = this.orderApiError;
        if (orderApiError != null) {
            sb.append("OrderApiError\n");
            sb.append("    throwable: " + orderApiError.throwable + "\n");
            sb.append("    baseErrors: " + orderApiError.baseErrors + "\n");
            sb.append("    restoreErrorCode: " + orderApiError.restoreErrorCode + "\n");
            sb.append("    restoreErrorMessage: " + orderApiError.restoreErrorMessage + "\n");
        }
        Exception exc = this.exception;
        if (exc != null) {
            sb.append("Exception\n");
            // Only the exception message is logged, not its type or stack trace. An exception
            // without a message prints "null".
            sb.append("    exception: " + exc.getMessage() + "\n");
        }
        return sb.toString();
    }
}
