/*
 * Builds the list of orders a user can restore by joining billing-library purchases with orders
 * stored on the device, and writes the result into the shared PurchaseFlowState. process hands off
 * to prepareRestoreOrders, which calls mapRemoteRestoreData. That method queries purchases for
 * each product type on the IO dispatcher and keeps only the current user's complete purchases from
 * the past year. It then pairs each stored order of that type with a matching purchase through
 * findMatchingPurchase, and purchases left unpaired become items of their own. Failures are
 * recorded in the state's error list. Any error other than PROCESS_FINISHED empties the restore
 * lists; otherwise the items are sorted by PurchaseTimeComparator and published as both the
 * restore list and the pending list.
 */
package unnamed

import android.content.Context
import android.text.format.DateUtils
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResult
import com.zentevia.asiaplay.commonlib.helper.UserStoredOrderHelper
import com.zentevia.asiaplay.commonlib.room.entity.UserStoredOrder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Collections

/**
 * The processor is passed straight to BaseBillingHandler; this class adds only the restore-list
 * preparation step.
 */
class PurchaseRestoreUseCase(processor: PreparedRestoreOrderProcessor) :
    BaseBillingHandler(processor) {

    /**
     * Source of the orders stored on the device for a user, read once per queried product type.
     */
    private val orderRepository: StoredOrderService = StoredOrderRepository.instance

    /**
     * When hasPendingElements returns true for the state nothing happens; otherwise the restore
     * lists are rebuilt from scratch.
     */
    override suspend fun process(context: PurchaseFlowState) {
        if (!hasPendingElements(context)) {
            prepareRestoreOrders(context)
        }
    }

    /**
     * Returns items for every product type in order: one per stored order (paired with a purchase
     * or not) plus one per accepted purchase with no stored order. A failed query for one type
     * records an error but does not stop later types.
     */
    private suspend fun mapRemoteRestoreData(
        productTypeList: ArrayList<ProductType>,
        processState: PurchaseFlowState,
        cpUserId: String,
        appCtx: Context
    ): ArrayList<RestoredOrderItem> {
        // Same list object as processState.errors, so errors added here are seen by
        // prepareRestoreOrders.
        val error = processState.errors
        var restoreItem: RestoredOrderItem
        // Created as an ArrayList so the cast on return succeeds.
        val storedItemList: MutableList<RestoredOrderItem> = ArrayList()
        BillingNonFatalLogger.logNonFatal("mappingRemoteRestoreData")
        for (productType in productTypeList) {
            BillingNonFatalLogger.logNonFatal("mappingRemoteRestoreData queryPurchase $productType")
            val queryPurchaseResult = sendQueryPurchaseRequest(processState, productType)
            val queryPurchaseResponse = queryPurchaseResult?.billingResult
            var queriedPurchaseList = queryPurchaseResult?.purchasesList
            // A null result and a non-OK response code are handled the same way.
            if (queryPurchaseResponse == null || queryPurchaseResponse.responseCode != BillingClient.BillingResponseCode.OK) {
                processState.isFinished = true
                error.add(
                    BillingFlowError(
                        BillingFlowErrorType.FLOW_ERROR,
                        BillingFlowAction.FLOW_RESTORE_API_FAIL_QUERY_PURCHASE
                    )
                )
                processState.pendingRestoreOrderList = emptyList()
                processState.processedRestoreOrderList = emptyList()
                // Later product types are still queried, but the error added above makes the
                // caller discard every item.
                continue
            }
            val purchaseListToString = queriedPurchaseList?.let { list ->
                list.joinToString(", ", "[", "]") { it.orderId.toString() }
            } ?: "[]"
            // Null when the result carried no list; it is then logged as "null".
            val purchaseListSize = queriedPurchaseList?.size
            BillingNonFatalLogger.logNonFatal("mappingRemoteRestoreData queryPurchase $productType onSuccess, size $purchaseListSize: $purchaseListToString")
            val currentTimeMillis = System.currentTimeMillis()
            // Cutoff 365 days before now; a purchase made exactly 365 days ago is rejected as
            // TOO_OLD because the check below uses <=.
            val timeSinceDayAgo: Long = currentTimeMillis - DateUtils.DAY_IN_MILLIS * 365
            if (queriedPurchaseList == null) {
                queriedPurchaseList = emptyList()
            }
            val purchasedRemoteOrderOfCurrentCpUser: MutableList<Purchase> = ArrayList()
            // Checks run in order and the first failing one names the reason. For example, a
            // pending purchase of another account is logged only as ACCOUNT_MISMATCH. A purchase
            // without account identifiers also counts as ACCOUNT_MISMATCH, since null never equals
            // the non-null cpUserId.
            for (purchase in queriedPurchaseList) {
                // Only purchases of the current user that are complete, valid and from the last year can be restored
                val rejectReason: String? =
                    if (purchase.accountIdentifiers?.obfuscatedAccountId != cpUserId) {
                        "ACCOUNT_MISMATCH"
                    } else if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) {
                        "NOT_PURCHASED"
                    } else if (purchase.orderId.isNullOrEmpty()) {
                        "EMPTY_ORDER_ID"
                    } else if (purchase.purchaseToken.isNullOrEmpty()) {
                        "EMPTY_PURCHASE_TOKEN"
                    } else if (purchase.products.isNullOrEmpty()) {
                        "EMPTY_PRODUCTS"
                    } else if (purchase.purchaseTime <= timeSinceDayAgo) {
                        "TOO_OLD"
                    } else if (purchase.purchaseTime > currentTimeMillis) {
                        "FUTURE_PURCHASE_TIME"
                    } else {
                        null
                    }
                // Rejected purchases are logged with their state and acknowledgement flag, then
                // dropped.
                val purchaseForRestoreOrder: Purchase? = if (rejectReason != null) {
                    val orderId = purchase.orderId
                    BillingNonFatalLogger.logNonFatal("mappingRemoteRestoreData reject restore purchase $productType, reason: $rejectReason, orderId: $orderId, purchaseTime: ${purchase.purchaseTime}, purchaseState: ${purchase.purchaseState}, isAcknowledged: ${purchase.isAcknowledged}")
                    null
                } else {
                    purchase
                }
                if (purchaseForRestoreOrder != null) {
                    purchasedRemoteOrderOfCurrentCpUser.add(purchaseForRestoreOrder)
                }
            }
            BillingNonFatalLogger.logNonFatal("mappingRemoteRestoreData queryPurchase $productType purchasedRemoteOrderOfCurrentCpUser size ${purchasedRemoteOrderOfCurrentCpUser.size}")
            // Starts as a copy of every accepted purchase; paired purchases are removed below, so
            // what remains has no stored order.
            val remoteOnlyPurchaseList: MutableList<Purchase> =
                purchasedRemoteOrderOfCurrentCpUser.toMutableList()
            // If anything in this block throws, the exception is logged and pairing for this type
            // stops. Purchases not yet removed from remoteOnlyPurchaseList are still added below
            // as remote-only items.
            try {
                val storedOrderList: MutableList<UserStoredOrder> =
                    orderRepository.queryUserStoredOrders(
                        appCtx,
                        cpUserId
                    )
                val storedOrderListOfProductType: MutableList<UserStoredOrder> = ArrayList()
                for (userStoredOrder in storedOrderList) {
                    // Only "CONSUMABLE" and "NON_RENEWABLE_SUBSCRIPTION" map to IN_APP; any other
                    // value, null included, counts as SUBS.
                    val purchaseType = userStoredOrder.cpPricePlanPurchaseType
                    val orderProductType: ProductType =
                        if (purchaseType == "CONSUMABLE" || purchaseType == "NON_RENEWABLE_SUBSCRIPTION") {
                            ProductType.IN_APP
                        } else {
                            ProductType.SUBS
                        }
                    // Reference comparison against the product type being processed, so each
                    // stored order is handled only in the pass for its derived type.
                    if (productType === orderProductType) {
                        storedOrderListOfProductType.add(userStoredOrder)
                    }
                }
                val storedOrderIdList: MutableList<String?> =
                    ArrayList(storedOrderListOfProductType.size)
                for (userStoredOrder: UserStoredOrder in storedOrderListOfProductType) {
                    storedOrderIdList.add(userStoredOrder.cpOrderId)
                }
                val orderIds = storedOrderIdList.joinToString(", ", " [ ", " ] ")
                BillingNonFatalLogger.logNonFatal("mappingRemoteRestoreData, stored order list: size = ${storedOrderListOfProductType.size} , cpOrderIds = $orderIds")
                // Every stored order of this type yields exactly one item, whether or not a
                // purchase pairs with it.
                for (storedOrder: UserStoredOrder in storedOrderListOfProductType) {
                    // A fresh copy of all accepted purchases is searched each time, not
                    // remoteOnlyPurchaseList, so a purchase already paired can be matched again by
                    // a later stored order.
                    val pendingPurchase: Purchase? = findMatchingPurchase(
                        ArrayList(purchasedRemoteOrderOfCurrentCpUser),
                        storedOrder
                    )
                    if (pendingPurchase != null) {
                        // Removes the first equal element so the paired purchase is not also
                        // listed as remote-only.
                        remoteOnlyPurchaseList.remove(pendingPurchase)
                        // This constructor form takes the Purchase itself in place of createdAt
                        // and the stored billing order id and token.
                        restoreItem = RestoredOrderItem(
                            storedOrder.rowId,
                            UserStoredOrderHelper.parseStatus(storedOrder),
                            storedOrder.uid,
                            storedOrder.cpOrderId,
                            storedOrder.cpPricePlanKey,
                            storedOrder.cpPricePlanPurchaseType,
                            storedOrder.cpPaymentMethodId,
                            storedOrder.cpProgramId,
                            pendingPurchase
                        )
                        storedItemList.add(restoreItem)
                        BillingNonFatalLogger.logNonFatal("mappingRemoteRestoreData, mapping restore order: " + restoreItem.describe())
                    } else {
                        // Stored-only item: built from the stored createdAt and the stored billing
                        // order id and token, with no Purchase attached.
                        restoreItem = RestoredOrderItem(
                            storedOrder.rowId,
                            UserStoredOrderHelper.parseStatus(storedOrder),
                            storedOrder.createdAt,
                            storedOrder.uid,
                            storedOrder.cpOrderId,
                            storedOrder.cpPricePlanKey,
                            storedOrder.cpPricePlanPurchaseType,
                            storedOrder.cpPaymentMethodId,
                            storedOrder.cpProgramId,
                            storedOrder.billingPurchaseOrderId,
                            storedOrder.billingPurchaseToken
                        )
                        storedItemList.add(restoreItem)
                        BillingNonFatalLogger.logNonFatal("mappingRemoteRestoreData, restore order only stored in local: " + restoreItem.describe())
                    }
                }
            } catch (e: Exception) {
                BillingNonFatalLogger.logNonFatal("mappingRemoteRestoreData queryUserStoredOrders failed: ${e.message}, skipping local order mapping")
            }
            // Logging only; the items are built in the loop below.
            if (remoteOnlyPurchaseList.size > 0) {
                val purchaseOrderIdList: MutableList<String?> =
                    ArrayList(remoteOnlyPurchaseList.size)
                for (purchaseTemp in remoteOnlyPurchaseList) {
                    purchaseOrderIdList.add(purchaseTemp.orderId)
                }
                val purchaseOrderIds = purchaseOrderIdList.joinToString(", ", " [ ", " ] ")
                BillingNonFatalLogger.logNonFatal("mappingRemoteRestoreData, restore order only stored in server: size = ${remoteOnlyPurchaseList.size} , purchaseOrderIds = $purchaseOrderIds")
            }
            // Remote-only items have no row id or cpOrderId and status UNKNOWN. The first product
            // id serves as the price plan key, and the payment method is fixed to "GOOGLE_IAP".
            // purchase is assigned afterwards because this constructor form has no Purchase
            // parameter.
            for (remoteOrder: Purchase in remoteOnlyPurchaseList) {
                restoreItem = RestoredOrderItem(
                    null,
                    UserStoredOrder.Status.UNKNOWN,
                    remoteOrder.purchaseTime,
                    cpUserId,
                    null,
                    remoteOrder.products.getOrNull(0),
                    null,
                    "GOOGLE_IAP",
                    null,
                    remoteOrder.orderId,
                    remoteOrder.purchaseToken
                )
                restoreItem.purchase = remoteOrder
                storedItemList.add(restoreItem)
            }
        }
        // Safe cast because storedItemList was created as an ArrayList.
        return storedItemList as ArrayList<RestoredOrderItem>
    }

    /**
     * 組成 Restore UI 页面渲染的内容 list 並且排序
     */
    private suspend fun prepareRestoreOrders(processState: PurchaseFlowState) {
        // Context, user id and product types are all read from the shared flow state.
        BillingNonFatalLogger.logNonFatal("prepareRestoreOrders")
        val appCtx = processState.context
        val cpUserId = processState.cpUserId
        val productTypeList = processState.productTypeList
        // Needs a user id and at least one product type; otherwise an UNEXPECTED_ERROR is recorded
        // and no query is made.
        if (cpUserId != null && !productTypeList.isEmpty()) {
            val storeOrderList =
                mapRemoteRestoreData(
                    productTypeList,
                    processState,
                    cpUserId,
                    appCtx
                )
            val ids = storeOrderList.joinToString(
                ", ",
                " [ ", " ] "
            ) { it.describe() }
            BillingNonFatalLogger.logNonFatal("prepareRestoreOrders, list size: ${storeOrderList.size}, data: $ids")
            // Any error except PROCESS_FINISHED clears all three lists, even when items were
            // found. For example, if the IN_APP query fails and SUBS yields 2 items,
            // restoreOrderList still ends up empty.
            if (processState.errors.filter {
                    it.type != BillingFlowErrorType.PROCESS_FINISHED
                }.isNotEmpty()) {
                processState.restoreOrderList = emptyList()
                processState.pendingRestoreOrderList = emptyList()
                processState.processedRestoreOrderList = emptyList()
            } else if (!storeOrderList.isEmpty()) {
                // Sorts in place; the same list object then becomes both restoreOrderList and
                // pendingRestoreOrderList, and processedRestoreOrderList is left unchanged.
                Collections.sort(storeOrderList, RestoredOrderItem.PurchaseTimeComparator())
                processState.restoreOrderList = storeOrderList
                processState.pendingRestoreOrderList = storeOrderList
            } else {
                // No items and no errors: the flow ends with a FLOW_ERROR for an empty restore
                // list; restoreOrderList is not reset in this branch.
                processState.isFinished = true
                processState.errors.add(
                    BillingFlowError(
                        BillingFlowErrorType.FLOW_ERROR,
                        BillingFlowAction.FLOW_RESTORE_UNION_PURCHASE_FOR_RESTORE_LIST_EMPTY
                    )
                )
                processState.pendingRestoreOrderList = emptyList()
                processState.processedRestoreOrderList = emptyList()
            }
        } else {
            processState.isFinished = true
            processState.errors.add(
                BillingFlowError(
                    BillingFlowErrorType.UNEXPECTED_ERROR,
                    BillingFlowAction.FLOW_RESTORE_UNION_PURCHASE_FOR_RESTORE_LIST_EMPTY
                )
            )
            processState.pendingRestoreOrderList = emptyList()
            processState.processedRestoreOrderList = emptyList()
        }
    }

    private suspend fun sendQueryPurchaseRequest(
        context: PurchaseFlowState,
        productType: ProductType
    ): PurchasesResult? {
        BillingNonFatalLogger.logNonFatal("sendQueryPurchaseRequest")
        // Runs the purchase query on the IO dispatcher; the result may be null, and its billing
        // result (possibly null) is logged before being returned.
        return withContext(Dispatchers.IO) { QueryPurchasesCoroutine(productType, context).run() }
            .also {
                BillingNonFatalLogger.logBillingResult(it?.billingResult, "queryPurchasesAsync")
            }
    }

    companion object {

        /**
         * Finds the purchase in the list that matches the given userStoredOrder
         */
        fun findMatchingPurchase(
            purchaseList: ArrayList<Purchase>,
            userStoredOrder: UserStoredOrder?
        ): Purchase? {
            // Every call is logged, even when userStoredOrder is null.
            BillingNonFatalLogger.logNonFatal("checkSamePurchase")
            // Skips only the log when the order is null; the loop below still dereferences it.
            if (userStoredOrder != null) {
                BillingNonFatalLogger.logNonFatal("checkSamePurchase userStoredOrder" + ":  \n" +
                    "createdAt: " + userStoredOrder.createdAt +
                        " \nid: " + userStoredOrder.rowId +
                        " \nstatus: " + userStoredOrder.status +
                        " \nuid: " + userStoredOrder.uid +
                        " \ncpOrderId: " + userStoredOrder.cpOrderId +
                        " \ncpPricePlanKey: " + userStoredOrder.cpPricePlanKey +
                        " \ncpPricePlanPurchaseType: " + userStoredOrder.cpPricePlanPurchaseType +
                        " \ncpPaymentMethodId: " + userStoredOrder.cpPaymentMethodId +
                        " \ncpProgramId: " + userStoredOrder.cpProgramId +
                        " \nbillingPurchaseOrderId: " + userStoredOrder.billingPurchaseOrderId +
                        " \nbillingPurchaseToken: " + userStoredOrder.billingPurchaseToken +
                        " \n")
            }
            var purchaseItem: Purchase?
            for (index in purchaseList.indices) {
                purchaseItem = purchaseList[index]
                BillingNonFatalLogger.logPurchase(
                    "checkSamePurchase purchase index = $index",
                    purchaseItem
                )
                // Requires a non-null userStoredOrder whenever purchaseList is non-empty. A
                // purchase matches only when its order id and token equal the stored ones and its
                // products include the stored price plan key. For example, the same order id and
                // token with a different plan key do not match. The first match in list order is
                // returned.
                if (purchaseItem.orderId == userStoredOrder!!.billingPurchaseOrderId &&
                    purchaseItem.purchaseToken == userStoredOrder.billingPurchaseToken &&
                    purchaseItem.products.contains(userStoredOrder.cpPricePlanKey)
                ) {
                    BillingNonFatalLogger.logPurchase(
                        "checkSamePurchase match with purchase",
                        purchaseItem
                    )
                    return purchaseItem
                }
            }
            BillingNonFatalLogger.logNonFatal("checkSamePurchase no match")
            // Also returned at once for an empty list, without touching userStoredOrder.
            return null
        }
    }
}
