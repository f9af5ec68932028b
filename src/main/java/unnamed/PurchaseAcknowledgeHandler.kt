/*
 * Acknowledges a completed Google Play purchase and records the order locally as one step of the
 * purchase flow. process does nothing while hasPendingElements reports pending work. Otherwise it
 * stores the order, sends the acknowledge request on the IO dispatcher, and then either stores the
 * order again as ACKNOWLEDGED or marks the shared PurchaseFlowState as failed with an error entry.
 * Outcomes reach the caller only through flowState.
 */
package unnamed

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.zentevia.asiaplay.commonlib.room.entity.UserStoredOrder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.zentevia.asiaplay.payment.GpBillingFlowKeyInfo

class PurchaseAcknowledgeHandler(gpBillingFlowManagerRemix: PurchaseOrderProcessor) :
    BaseBillingHandler(gpBillingFlowManagerRemix) {
    private val orderStore: StoredOrderService = StoredOrderRepository

    override suspend fun process(flowState: PurchaseFlowState) {
        if (!hasPendingElements(flowState)) {
            processPurchasedOrder(flowState)
        }
    }

    private suspend fun processPurchasedOrder(flowState: PurchaseFlowState) {
        BillingNonFatalLogger.logNonFatal("processPurchasedOrder")
        val context = flowState.context
        // With no product item there is nothing to store or acknowledge, so the flow is failed
        // with UNEXPECTED_ERROR and no request is sent.
        val billingProductItem = flowState.productItem ?: run {
            flowState.failed = true
            flowState.errors.add(
                GpBillingFlowKeyInfo(
                    FlowErrorType.UNEXPECTED_ERROR,
                    BillingFlowEvent.FLOW_PURCHASE_API_FAIL_GOOGLE_ACKNOWLEDGE
                )
            )
            return
        }

        BillingNonFatalLogger.logStoredPurchase("processPurchasedOrder billingProductItem", billingProductItem)
        //store all purchase app status
        orderStore.storeOrder(context, billingProductItem)

        //call google acknowledgePurchase api
        val token = billingProductItem.billingPurchaseToken
        // The order is already stored before this request, so a failed acknowledge still leaves a
        // local record in its earlier status.
        val result = sendAcknowledgeRequest(flowState, token)
        // A null result is handled the same way as any non-OK response code.
        if (result == null || result.responseCode != BillingClient.BillingResponseCode.OK) {
            flowState.failed = true
            val info = GpBillingFlowKeyInfo(
                FlowErrorType.FLOW_ERROR,
                BillingFlowEvent.FLOW_PURCHASE_API_FAIL_GOOGLE_ACKNOWLEDGE
            )
            // The BillingResult, which may be null, is kept in the error. The same info is also
            // set as the product item's extraInfo.
            val apiError = GpBillingFlowKeyInfo.PurchaseApiError().apply {
                billingResult = result
            }
            info.purchaseApiError = apiError
            flowState.errors.add(info)
            flowState.productItem?.extraInfo = info
        } else {
            //acknowledge ok
            //reset status and stored again
            //status ->Status.ACKNOWLEDGED
            billingProductItem.setStoredStatus(UserStoredOrder.Status.ACKNOWLEDGED)
            // The status change exists only in memory until it is stored again.
            orderStore.storeOrder(context, billingProductItem)
            flowState.productItem = billingProductItem
        }
    }

    /**
     * Start acknowledge purchase
     */
    private suspend fun sendAcknowledgeRequest(
        flowState: PurchaseFlowState,
        purchaseToken: String,
    ): BillingResult? {
        BillingNonFatalLogger.logNonFatal("sendAcknowledgePurchaseRequest")
        val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
            .setPurchaseToken(purchaseToken)
            .build()
        // acknowledgePurchaseRequest runs on the IO dispatcher and may return null, which
        // processPurchasedOrder treats as a failure.
        val result =
            withContext(Dispatchers.IO) { acknowledgePurchaseRequest(flowState, acknowledgePurchaseParams) }

        BillingNonFatalLogger.logBillingResult(result, "acknowledgePurchase")
        return result
    }
}
