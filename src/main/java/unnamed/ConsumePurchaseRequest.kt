/*
 * Consumes a purchase through the billing listener held by the flow state's handler, and returns
 * null when no listener is set.
 */
package unnamed

import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResult
import com.android.billingclient.api.consumePurchase

private class ConsumePurchaseRequest(
    private val handler: PurchaseFlowState,
    private val params: ConsumeParams,
) {
    suspend fun send(): ConsumeResult? {
        return handler.billingHandler.listener?.consumePurchase(params)
    }
}
