/*
 * Acknowledges restored Google Play purchases as one step of a chained billing flow, and does so
 * only when the flow state has no pending elements. Each restored item is handled by its stored
 * status. Unacknowledged items get an acknowledge request on the IO dispatcher and, on OK, are
 * marked ACKNOWLEDGED and saved. Failed items, and local orders that have no Google purchase, move
 * to the remaining list with error info. Afterward the flow state's restored and remaining lists
 * are replaced, and an empty result finishes the flow with an error.
 */
package unnamed

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.zentevia.asiaplay.commonlib.room.entity.UserStoredOrder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.zentevia.asiaplay.payment.GpBillingFlowKeyInfo
import com.zentevia.asiaplay.payment.GpBillingProductItem

/**
 * The next handler is only passed on to BaseBillingHandler; this class does not call it itself.
 */
internal class PreparedRestoreOrderProcessor(next: PurchaseFlowHandler?) : BaseBillingHandler(next) {

    /**
     * Fixed to StoredOrderRepository in init, and written to only after a successful acknowledge.
     */
    private val restoreStore: StoredOrderService

    init {
        restoreStore = StoredOrderRepository
    }

    /**
     * Does nothing while the state still has pending elements; hasPendingElements decides what
     * counts as pending.
     */
    override suspend fun process(q: PurchaseFlowState) {
        if (!hasPendingElements(q)) {
            processPreparedRestoreOrders(q)
        }
    }

    /**
     * 2.2 向Google發出Acknowledge請求
     * 2.3 本地紀錄完成 Ack
     */
    private suspend fun processPreparedRestoreOrders(q: PurchaseFlowState) {
        BillingNonFatalLogger.logNonFatal("processPreparedRestoreOrders")
        val context = q.context
        val remainingItems = q.remainingItems
        // An earlier step must have set restoredItems; a null list throws here before any item is
        // logged.
        val restoredItems = q.restoredItems!!
        val newRestoredItems = ArrayList<GpBillingProductItem>()
        // Copies the current remaining items so failures are appended to a new list, and the
        // state's list is only swapped at the end.
        val newRemainingItems = remainingItems.toCollection(ArrayList())
        if (restoredItems.isNotEmpty()) {
            for ((i, im) in restoredItems.withIndex()) {
                BillingNonFatalLogger.logStoredPurchase("processPreparedRestoreOrders, index: $i", im)
                val purchase = im.purchase
                // A local order in UNKNOWN or PURCHASED with no Google purchase cannot be
                // acknowledged, so it goes to remaining with a local-only error and skips the
                // status switch.
                if (purchase == null &&
                    (im.storedStatus == UserStoredOrder.Status.UNKNOWN ||
                            im.storedStatus == UserStoredOrder.Status.PURCHASED)
                ) {
                    val errorInfo = GpBillingFlowKeyInfo(
                        FlowErrorType.FLOW_ERROR,
                        BillingFlowEvent.FLOW_RESTORE_LOCAL_ONLY_PURCHASE_NOT_RETURNED_BY_GOOGLE
                    )
                    im.extraInfo = errorInfo
                    val status: UserStoredOrder.Status = im.storedStatus
                    val cpOrderId = im.cpOrderId
                    val billingPurchaseOrderId = im.billingPurchaseOrderId
                    BillingNonFatalLogger.logNonFatal(
                        "processPreparedRestoreOrders keep local-only restore order before acknowledge, status: " +
                                "${status}, " +
                                "cpOrderId: ${cpOrderId}, " +
                                "billingPurchaseOrderId: ${billingPurchaseOrderId}"
                    )
                    newRemainingItems.add(im)
                    continue
                }
                when (im.storedStatus) {
                    UserStoredOrder.Status.UNKNOWN, UserStoredOrder.Status.PURCHASED -> {
                        // After the check above, purchase is non-null here; an already
                        // acknowledged purchase is only relabelled, with no request and no store
                        // write.
                        if (purchase != null && purchase.isAcknowledged) {
                            // 本地狀態異常 Purchase已被Ack
                            im.setStoredStatus(UserStoredOrder.Status.ACKNOWLEDGED)
                            newRestoredItems.add(im)
                        } else {
                            val purchaseToken = im.billingPurchaseToken
                            BillingNonFatalLogger.logNonFatal("sendAcknowledgePurchaseRequest")

                            // The token is forced non-null, so an order without one throws here.
                            val params = AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchaseToken!!)
                                .build()

                            // The acknowledge call runs on the IO dispatcher, and its result may
                            // be null.
                            val result = withContext(Dispatchers.IO) {
                                AcknowledgePurchaseContinuation(q, params)
                            }

                            BillingNonFatalLogger.logBillingResult(
                                result,
                                "processPreparedRestoreOrders sendAcknowledgePurchaseRequest onAcknowledgePurchaseResponse"
                            )

                            // Example: with responseCode OK the item becomes ACKNOWLEDGED, is
                            // saved and stays restored; any other code, or a null result, stores
                            // the BillingResult in the error info and moves the item to remaining.
                            if (result != null && result.responseCode == BillingClient.BillingResponseCode.OK) {
                                im.setStoredStatus(UserStoredOrder.Status.ACKNOWLEDGED)
                                restoreStore.storeOrder(context, im)
                                newRestoredItems.add(im)
                            } else {
                                val errorInfo = GpBillingFlowKeyInfo(
                                    FlowErrorType.FLOW_ERROR,
                                    BillingFlowEvent.FLOW_RESTORE_API_FAIL_GOOGLE_ACKNOWLEDGE
                                )

                                val apiError = GpBillingFlowKeyInfo.PurchaseApiError()
                                apiError.billingResult = result
                                errorInfo.purchaseApiError = apiError

                                im.extraInfo = errorInfo
                                newRemainingItems.add(im)
                            }
                        }
                    }

                    // Statuses at or beyond acknowledgement pass through unchanged.
                    UserStoredOrder.Status.ACKNOWLEDGED,
                    UserStoredOrder.Status.ACTIVATED,
                    UserStoredOrder.Status.RESTORED_ONLY,
                    UserStoredOrder.Status.CONSUMED -> {
                        newRestoredItems.add(im)
                    }
                }
            }
            // Even when every item failed, the lists are still swapped below, so the remaining
            // list carries each failure's error info.
            if (newRestoredItems.isEmpty()) {
                q.isFinished = true
                q.errors.add(GpBillingFlowKeyInfo(
                    FlowErrorType.FLOW_ERROR,
                    BillingFlowEvent.FLOW_RESTORE_ACKNOWLEDGED_LIST_EMPTY
                ))
            }
        } else {
            // An empty restored list ends the flow at once and leaves both lists as they were.
            q.isFinished = true
            q.errors.add(GpBillingFlowKeyInfo(
                FlowErrorType.UNEXPECTED_ERROR,
                BillingFlowEvent.FLOW_RESTORE_API_FAIL_GOOGLE_ACKNOWLEDGE))
            return
        }

        q.restoredItems = newRestoredItems
        q.remainingItems = newRemainingItems
    }
}
