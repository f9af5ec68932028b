/*
 * This billing handler step runs only when the flow state has no pending elements, and then it
 * processes every restored order. An unconsumed in-app order that has a purchase is consumed
 * through Play billing; on success it is stored as consumed, and on failure it gets an error.
 * Every other order only has its duplicated stored copies removed. Afterwards restoredOrders holds
 * the completed orders and pendingOrders holds the failures.
 */
package unnamed

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ConsumeParams
import com.zentevia.asiaplay.commonlib.room.entity.UserStoredOrder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.zentevia.asiaplay.payment.GpBillingProductItem

class RestoreOrdersUseCase(
    context: HandlerContext
): BaseBillingHandler(
    context = context
) {

    /**
     * Points at the StoredOrderRepository object, so every instance stores orders through it.
     */
    val orderStore: OrderStore = StoredOrderRepository


    override suspend fun process(v: PurchaseFlowState) {

        if (!v.hasPendingElements())
            v.processRestoredOrders()
    }

    suspend fun PurchaseFlowState.processRestoredOrders(){
        val tag = "processRestoredOrder"
        BillingNonFatalLogger.logNonFatal(tag)

        val context = context

        val stepCompletedOrderList = mutableListOf<GpBillingProductItem>()
        // Starts from a copy of the existing pending orders, so earlier failures are kept and new
        // failures are added after them.
        val stepFailedOrderList = pendingOrders.toMutableList()

        restoredOrders.forEach { order ->
            val purchaseType = order.cpPricePlanPurchaseType
            // Only these two purchase types count as in-app; any other value, including null, is
            // treated as a subscription.
            val type = if (purchaseType == "CONSUMABLE" || purchaseType == "NON_RENEWABLE_SUBSCRIPTION") {
                ProductType.IN_APP
            } else {
                ProductType.SUBS
            }
            // An order is consumed only if it is in-app, not already marked consumed and has a
            // purchase; everything else goes to the deduplication branch.
            if (type == ProductType.IN_APP && order.storedStatus != UserStoredOrder.Status.CONSUMED && order.purchase != null) {
                val token = order.billingPurchaseToken
                val tag = "sendConsumePurchaseRequest"
                BillingNonFatalLogger.logNonFatal(tag)
                val consumeParams = ConsumeParams.newBuilder().setPurchaseToken(token).build()
                val result = withContext(Dispatchers.Default) {
                    ConsumePurchaseJob(this@processRestoredOrders, consumeParams).execute()
                }
                // A null result or any response code other than OK is handled as a consume
                // failure.
                if (result?.billingResult?.responseCode == BillingClient.BillingResponseCode.OK) {
                    // The consumed status is saved, so a later restore sends this order to the
                    // deduplication branch instead of consuming it again.
                    order.setStoredStatus(UserStoredOrder.Status.CONSUMED)
                    orderStore.storeOrder(context, order)
                    stepCompletedOrderList.add(order)
                } else {
                    val error = GpBillingError(
                        BillingFlowStatus.FLOW_ERROR, BillingFlowEvent.FLOW_RESTORE_API_FAIL_GOOGLE_CONSUME
                    )
                    val errorDetail = GpBillingError.Detail()
                    errorDetail.billingResult = result?.billingResult
                    error.detail = errorDetail
                    // The error, carrying the billing result if there was one, travels with the
                    // order into the pending list.
                    order.extraInfo = error
                    stepFailedOrderList.add(order)
                }
            } else {
                orderStore.deleteDuplicatedStoredOrders(context, order)
                stepCompletedOrderList.add(order)
            }
        }
        // Both lists are replaced only after the loop, so the order list being iterated is not
        // changed mid-loop.
        restoredOrders = stepCompletedOrderList
        pendingOrders = stepFailedOrderList
    }
}
