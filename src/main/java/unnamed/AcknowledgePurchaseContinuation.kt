/*
 * Acknowledges a purchase through the billing client held by the PurchaseFlowState. It logs the
 * outcome and returns it, or returns null when no client exists.
 */
package unnamed

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.acknowledgePurchase

class AcknowledgePurchaseContinuation(
    private val handler: PurchaseFlowState,
    private val params: AcknowledgePurchaseParams
) {
    suspend fun run(): BillingResult? {
        val billingClient = handler.billingManager.billingClient
        val billingResult = if (billingClient != null) {
            billingClient.acknowledgePurchase(params)
        } else {
            null
        }
        // A null result is logged as well, so a missing client still leaves a record.
        BillingNonFatalLogger.logBillingResult(billingResult, "acknowledgePurchase")
        return billingResult
    }
}
