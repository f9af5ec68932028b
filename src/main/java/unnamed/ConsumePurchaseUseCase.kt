/*
 * Acts as one step in a chained billing flow, consuming a Google Play purchase when the plan type
 * needs it and recording the result in the shared PurchaseFlowState. process returns early when
 * earlier steps left pending errors. Otherwise processActivatedOrder decides whether to consume,
 * and consumePurchase sends the request on the IO dispatcher. On success the stored order is
 * marked CONSUMED and saved. On failure the state is flagged failed and a FlowError carrying the
 * BillingResult is appended.
 */
package unnamed

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResult
import com.android.billingclient.api.consumePurchase
import com.zentevia.asiaplay.commonlib.room.entity.UserStoredOrder
import kotlinx.coroutines.withContext

class ConsumePurchaseUseCase(nextStep: BillingFlowStep?) : BaseBillingFlow(nextStep) {
    val dispatcher: StoredOrderService = StoredOrderRepository.store
    override suspend fun process(
        flowState: PurchaseFlowState
    ) {
        // Preconditions
        if (shouldSkipDueToPendingErrors(flowState)) return

        // Business logic
        processActivatedOrder(flowState)
    }

    suspend fun processActivatedOrder(
        flowState: PurchaseFlowState
    ) {
        BillingNonFatalLogger.logNonFatal("processActivatedOrder")
        val context = flowState.context
        val productItem = flowState.productItem
        // Without a product item there is nothing to consume, so the flow is failed with
        // UNEXPECTED_ERROR and stops here.
        if (productItem == null) {
            flowState.isFailed = true
            val flowError = FlowError(
                FlowErrorType.UNEXPECTED_ERROR,
                BillingFlowEvent.FLOW_PURCHASE_API_FAIL_GOOGLE_CONSUME
            )
            flowState.errors.add(flowError)
            return
        }
        val purchaseType = productItem.cpPricePlanPurchaseType
        // Only consumable and non-renewable plans are consumed, and an item already stored as
        // CONSUMED is skipped so a repeated run does not consume twice. For example, a SUBS-type
        // plan, or a CONSUMABLE one already CONSUMED, returns without any billing call.
        val shouldConsume =
            (purchaseType == "CONSUMABLE" || "NON_RENEWABLE_SUBSCRIPTION" == purchaseType)
        val needDoingConsume = shouldConsume && productItem.storedStatus != UserStoredOrder.Status.CONSUMED
        if (!needDoingConsume) return
        val purchaseToken = productItem.billingPurchaseToken
        val consumeResult =
            consumePurchase(flowState, purchaseToken)
        val billingResult = consumeResult?.billingResult
        // A null result, or any response code other than OK, counts as failure.
        val isSuccess = billingResult != null && billingResult.responseCode == BillingClient.BillingResponseCode.OK
        if (isSuccess) {
            // The status is set before storeOrder so that the persisted order records CONSUMED.
            productItem.updateStoredStatus(UserStoredOrder.Status.CONSUMED)
            dispatcher.storeOrder(context, productItem)
            flowState.productItem = productItem
        } else {
            flowState.isFailed = true
            val flowError = FlowError(
                FlowErrorType.FLOW_ERROR,
                BillingFlowEvent.FLOW_PURCHASE_API_FAIL_GOOGLE_CONSUME
            )
            val purchaseApiError = FlowError.PurchaseApiError()
            purchaseApiError.billingResult = billingResult
            flowError.purchaseApiError = purchaseApiError
            flowState.errors.add(flowError)
            // The same error is also attached as extraInfo to whatever product item the flow state
            // currently holds.
            val productItem1 = flowState.productItem
            productItem1?.extraInfo = flowError
        }
    }

    suspend fun consumePurchase(
        flowState: PurchaseFlowState,
        purchaseToken: String?
    ): ConsumeResult? {
        BillingNonFatalLogger.logNonFatal("sendConsumePurchaseRequest")
        val consumeParams = ConsumeParams.newBuilder()
            .setPurchaseToken(purchaseToken)
            .build()
        // The billing call runs on the IO dispatcher, and its result, which may be null, is logged
        // before it is returned.
        val consumeResult = withContext(AppDispatchers.io) {
            flowState.billingClient.consumePurchase(consumeParams)
        } as ConsumeResult?
        BillingNonFatalLogger.logBillingResult(
            consumeResult?.billingResult,
            "sendConsumePurchaseRequest"
        )
        return consumeResult
    }
}
