/*
 * Consumes a purchase through the billing handler's listener client and logs the billing result
 * under "consumePurchase". It returns the result, which is null when no listener is set.
 */
package unnamed

import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResult
import com.android.billingclient.api.consumePurchase

class ConsumePurchaseJob(
    private val handler: PurchaseFlowState,
    private val params: ConsumeParams
) {
    suspend fun run(): ConsumeResult? {
        val result = handler.billingHandler.listener?.consumePurchase(params)
        BillingNonFatalLogger.logBillingResult(result?.billingResult, "consumePurchase")
        return result
    }
}
