/*
 * Drives Google Play Billing jobs as chains of handler objects that share one BillingRequest. Each
 * public entry fills a request, links the handlers, and launches the chain on the manager's
 * main-thread scope. Handlers read what earlier ones stored on the request, such as the client,
 * product details, the purchase item and the restore lists. Each step records its outcome as a
 * flow entry, and most failures go through fail. Play queries, acknowledgements and consumptions
 * run inside withContext(Dispatchers.IO). The closing DisconnectBillingHandler turns the recorded
 * entries into listener callbacks, and the companion's activeManagers set limits how many managers
 * getInstance hands out.
 */
package com.zentevia.asiaplay.payment

import android.app.Activity
import android.content.Context
import android.text.format.DateUtils
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.zentevia.asiaplay.cloud.ServiceGenerator
import com.zentevia.asiaplay.cloud.apiparam.ActivateOrderInput
import com.zentevia.asiaplay.cloud.apiparam.PaymentMethodParametersInput
import com.zentevia.asiaplay.cloud.apiparam.RestorePurchaseInput
import com.zentevia.asiaplay.cloud.apiservice3.GqlPaymentApiService
import com.zentevia.asiaplay.cloud.model3.GqlPaymentMethod
import com.zentevia.asiaplay.cloud.model3.GqlPricePlan
import com.zentevia.asiaplay.commonlib.room.entity.UserStoredOrder
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Google Play Billing for plans and videos. Each job (launching the purchase of an order, handling
 * the purchase Play reports back, restoring the user's purchases) runs as a chain of handlers over
 * one BillingRequest: a step acts only while the request holds no unfinished flow entry, and the
 * chain always reaches its last handler, which reports to the caller and ends the connection.
 * Every constructed manager is tracked in activeManagers until its connection is stopped.
 */
class GpBillingConnectionManager {
    /**
     * ConnectBillingHandler sets this before connecting, and it is nulled whenever a connection is
     * ended. Code that reads it after a stop therefore gets null.
     */
    var billingClient: BillingClient? = null
    /**
     * With SupervisorJob, one failing job does not cancel the others on this scope. An uncaught
     * exception is logged as a non-fatal instead of crashing, and that job's chain stops there.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main + CoroutineExceptionHandler { _, e ->
        GpBillingLogManager.logNonFatal("GpBillingConnectionManager exception: ${e.message}")
    })

    init {
        GpBillingLogManager.logLocal("GpBillingConnectionManager init")
        // Every construction registers itself, so getInstance will not build another manager until
        // this one is removed from the set.
        activeManagers.add(this)
    }

    /**
     * Told once per job whether the connection came up. After a failed connection, report sends no
     * failure call to the other listeners.
     */
    interface BillingConnectListener {
        fun onConnected(billingResult: BillingResult?)
        fun onConnectFailed(billingResult: BillingResult?)
    }

    /**
     * Only the purchase-launch chain sets this listener.
     */
    interface SkuListQueryListener {
        fun onFlowLaunched(billingResult: BillingResult?)
        fun onFlowFailed(billingResult: BillingResult?)
    }

    /**
     * Only handleUpdatePurchaseByOrder sets this listener. On success billingResults is always
     * null; on failure it holds the Play result of the first error, or is null when that error
     * carried none.
     */
    interface PurchaseProcessListener {
        fun onProcessFinished(finishedBillingProductItem: GpBillingProductItem, billingResults: MutableList<BillingResult>?)
        fun onProcessFailed(failedBillingProductItem: GpBillingProductItem?, billingResults: MutableList<BillingResult>?)
    }

    /**
     * The first list holds the items that passed every restore step, and the second holds those a
     * step set aside. apiErrorCodes are the backend's per-order codes, null when none came back.
     */
    interface AllOrderRestoreListener {
        fun onRestoreSuccess(successRestoredOrders: ArrayList<GpBillingProductItem>, failRestoredOrders: ArrayList<GpBillingProductItem>)
        fun onRestoreFailure(successRestoredOrders: ArrayList<GpBillingProductItem>, failRestoredOrders: ArrayList<GpBillingProductItem>, apiErrorCodes: ArrayList<String>?)
    }

    /** What one job knows and has found so far; the handlers read and fill it in turn. */
    class BillingRequest(val context: Context, val billingConnectionManager: GpBillingConnectionManager) {
        /**
         * The outcome of every step, in order. Successes are added directly and failures through
         * fail; report reads the first entry that firstError returns and, for the launch chain,
         * the last one.
         */
        val billingFlowKeyInfoList = ArrayList<GpBillingFlowKeyInfo>()
        /**
         * Only purchaseDetailByOrder sets this; PurchaseDetailHandler cannot launch Play's screen
         * without it.
         */
        var activity: Activity? = null
        var cpUserId: String? = null
        var cpOrderId: String? = null
        var cpProgramId: String? = null
        var pricePlan: GqlPricePlan? = null
        var paymentMethod: GqlPaymentMethod? = null
        /**
         * The purchases Play reported, which QueryTargetPurchaseHandler searches; null is searched
         * as an empty list.
         */
        var purchases: List<Purchase>? = null
        var productDetails: ProductDetails? = null
        /**
         * Set only by QueryTargetPurchaseHandler. Each later purchase step either fails or returns
         * at once without it.
         */
        var purchaseProductItem: GpBillingProductItem? = null
        /**
         * The restore runs one Play purchase query per type, so null or empty queries nothing.
         */
        var cpDetailTypes: List<GpBillingUtils.CpDetailType>? = null
        /**
         * When true, Play purchases with no matching stored order are left out of the restore.
         */
        var localOnly = false
        /**
         * Each restore step replaces this with the items it passed; items it could not handle are
         * moved to failRestoreOrders.
         */
        var restoreOrders = ArrayList<GpBillingProductItem>()
        var failRestoreOrders = ArrayList<GpBillingProductItem>()
        /**
         * Created only when the first backend error code arrives, so it stays null when there are
         * none.
         */
        var restoreApiErrorCodes: ArrayList<String>? = null
        var disconnectBilling = false
        var billingConnectListener: BillingConnectListener? = null
        var skuListQueryListener: SkuListQueryListener? = null
        var purchasesUpdatedListener: PurchasesUpdatedListener? = null
        var purchaseProcessListener: PurchaseProcessListener? = null
        var allOrderRestoreListener: AllOrderRestoreListener? = null

        fun isDisconnectBilling() = disconnectBilling

        fun describe(): String = "cpUserId: $cpUserId\ncpOrderId: $cpOrderId\npricePlan: ${pricePlan?.id}\n" +
            "purchaseProductItem: ${purchaseProductItem?.describe()}\n" +
            "billingFlowKeyInfoList:\n${billingFlowKeyInfoList.joinToString("") { it.describe() }}"

        /** Records a failed step; the steps after it see the entry and stand aside. */
        fun fail(type: GpBillingKeyLogType, action: GpBillingKeyLogAction, billingResult: BillingResult? = null): GpBillingFlowKeyInfo {
            val info = GpBillingFlowKeyInfo(type, action)
            // Play's result is attached only when one is given. Failures such as a missing price
            // plan therefore carry none, and report passes null for them.
            if (billingResult != null) info.purchaseApiError = GpBillingFlowKeyInfo.PurchaseApiError(billingResult)
            billingFlowKeyInfoList.add(info)
            // The entry is returned so callers can link it to the item's flowKeyInfo or add
            // backend error details to it.
            return info
        }

        /**
         * report treats null as success; otherwise this entry decides which failure the listeners
         * hear.
         */
        fun firstError(): GpBillingFlowKeyInfo? = GpBillingUtils.filterOutFinished(billingFlowKeyInfoList).firstOrNull()
    }

    /**
     * Holds only the link to the next handler. Which step a handler runs is chosen by its class in
     * the handleRequest extension.
     */
    abstract class BillingHandler(var nextHandler: BillingHandler? = null)

    /** Builds the client (with the request's purchase listener) and connects it. */
    class ConnectBillingHandler(next: BillingHandler?) : BillingHandler(next) {
        var isConnected = false

        suspend fun handleRequest(request: BillingRequest) {
            val manager = request.billingConnectionManager
            // Play delivers purchase updates to the request's listener; without one, updates are
            // only logged. Pending purchases are enabled for one-time products.
            val builder = BillingClient.newBuilder(request.context)
                .setListener(request.purchasesUpdatedListener ?: PurchasesUpdatedListener { result, _ ->
                    GpBillingLogManager.logBillingResult("onPurchasesUpdated (no listener)", result)
                })
                .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
            // Stored on the manager before connecting, since every later handler reaches the
            // client through the manager, not the request.
            manager.billingClient = builder.build()
            val result = connectBilling(request, this)
            // A null result counts as a failed connection.
            if (result?.responseCode == BillingClient.BillingResponseCode.OK) {
                GpBillingLogManager.logNonFatal("startConnection success")
                request.billingFlowKeyInfoList.add(GpBillingFlowKeyInfo(GpBillingKeyLogType.PROCESS_FINISHED, GpBillingKeyLogAction.FLOW_SUCCESS_CONNECTION))
                request.billingConnectListener?.onConnected(result)
            } else {
                GpBillingLogManager.logNonFatal("startConnection fail")
                // report checks for the FLOW_FAIL_CONNECTION entry and then keeps the other
                // listeners quiet, because onConnectFailed below has already told the caller.
                request.fail(GpBillingKeyLogType.FLOW_ERROR, GpBillingKeyLogAction.FLOW_FAIL_CONNECTION, result)
                request.billingConnectListener?.onConnectFailed(result)
            }
            // The next handler runs whether or not the connection came up.
            nextHandler?.handleRequest(request)
        }
    }

    class CheckProductDetailSupportedHandler(next: BillingHandler?) : BillingHandler(next) {
        fun checkProductDetailSupported(request: BillingRequest) {
            // A null client gives a null result, which is logged and recorded as unsupported.
            val result = request.billingConnectionManager.billingClient?.isFeatureSupported(BillingClient.FeatureType.PRODUCT_DETAILS)
            GpBillingLogManager.logBillingResult("isFeatureSupported PRODUCT_DETAILS", result)
            if (result?.responseCode == BillingClient.BillingResponseCode.OK) {
                request.billingFlowKeyInfoList.add(GpBillingFlowKeyInfo(GpBillingKeyLogType.PROCESS_FINISHED,
                    GpBillingKeyLogAction.FLOW_PURCHASE_API_SUCCESS_IS_FEATURE_SUPPORTED_PRODUCT_DETAIL))
            } else {
                request.fail(GpBillingKeyLogType.FLOW_ERROR, GpBillingKeyLogAction.FLOW_PURCHASE_API_FAIL_IS_FEATURE_SUPPORTED_PRODUCT_DETAIL, result)
            }
        }
    }

    /** Finds the Play product of the order's price plan (its id is the product id). */
    class QueryDetailHandler(next: BillingHandler?) : BillingHandler(next) {
        suspend fun invokeQueryProductDetailByOrder(request: BillingRequest) {
            GpBillingLogManager.logNonFatal("queryProductDetailByOrder")
            val productId = request.pricePlan?.id
            if (productId.isNullOrEmpty()) {
                request.fail(GpBillingKeyLogType.UNEXPECTED_ERROR, GpBillingKeyLogAction.FLOW_PURCHASE_NOT_FOUND_TARGET_DETAIL)
                return
            }
            // The Play product type comes from the plan's purchase type name via GpBillingUtils.
            // The same string is used again to match the answer.
            val productType = GpBillingUtils.toDetailTypeString(true, GpBillingUtils.toCpDetailType(request.pricePlan?.purchaseType?.name))
            val product = QueryProductDetailsParams.Product.newBuilder().setProductId(productId).setProductType(productType).build()
            val params = QueryProductDetailsParams.newBuilder().setProductList(listOf(product)).build()
            // The Play query runs on IO, and the coroutine resumes on Main afterwards.
            val result = withContext(Dispatchers.IO) { sendQueryProductDetailsRequest(request, params) }
            GpBillingLogManager.logBillingResult("queryProductDetails", result?.billingResult)
            val details = if (result?.billingResult?.responseCode == BillingClient.BillingResponseCode.OK) {
                // Only a detail whose id and type both equal the query's is used. An OK answer
                // without such an entry fails just like an error answer, with Play's result
                // attached.
                result.productDetailsList?.firstOrNull { it.productId == productId && it.productType == productType }
            } else null
            if (details != null) {
                request.productDetails = details
            } else {
                request.fail(GpBillingKeyLogType.FLOW_ERROR, GpBillingKeyLogAction.FLOW_PURCHASE_API_FAIL_GOOGLE_QUERY_SKU_DETAIL, result?.billingResult)
            }
        }
    }

    /** Opens Play's purchase screen for the product, tagged with the user and the order. */
    class PurchaseDetailHandler(next: BillingHandler?) : BillingHandler(next) {
        fun invokePurchaseDetail(request: BillingRequest) {
            val details = request.productDetails
            val activity = request.activity
            val client = request.billingConnectionManager.billingClient
            // If any of the three is missing, a single UNEXPECTED_ERROR entry is recorded and Play
            // is not called.
            if (details == null || activity == null || client == null) {
                request.fail(GpBillingKeyLogType.UNEXPECTED_ERROR, GpBillingKeyLogAction.FLOW_PURCHASE_NOT_FOUND_TARGET_SKU_DETAIL_AND_FAILED_LAUNCH_BILLING_FLOW)
                return
            }
            val productParams = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details)
            // The first subscription offer supplies the offer token. In-app products have no
            // subscription offers, so no token is set for them.
            details.subscriptionOfferDetails?.firstOrNull()?.let { productParams.setOfferToken(it.offerToken) }
            val flowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(listOf(productParams.build()))
                .setObfuscatedAccountId(request.cpUserId ?: "")
                .setObfuscatedProfileId(request.cpOrderId ?: "")
                .build()
            // This runs on the scope's main thread, with the request's activity hosting Play's
            // screen.
            val result = client.launchBillingFlow(activity, flowParams)
            GpBillingLogManager.logBillingResult("launchBillingFlow", result)
            if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                request.billingFlowKeyInfoList.add(GpBillingFlowKeyInfo(GpBillingKeyLogType.PROCESS_FINISHED,
                    GpBillingKeyLogAction.FLOW_PURCHASE_API_SUCCESS_GOOGLE_LAUNCH_BILLING_FLOW).apply {
                    // The launch result is kept on the success entry, because report's
                    // onFlowLaunched reads the last entry's result.
                    purchaseApiError = GpBillingFlowKeyInfo.PurchaseApiError(result)
                })
            } else {
                request.fail(GpBillingKeyLogType.FLOW_ERROR, GpBillingKeyLogAction.FLOW_PURCHASE_API_FAIL_GOOGLE_LAUNCH_BILLING_FLOW, result)
            }
        }
    }

    /** Picks, among the purchases Play reported, the one of this order's plan and stores it. */
    class QueryTargetPurchaseHandler(next: BillingHandler?) : BillingHandler(next) {
        fun invokeHandlePurchaseByOrder(request: BillingRequest) {
            GpBillingLogManager.logNonFatal("handlePurchaseByOrder")
            val userId = request.cpUserId
            val orderId = request.cpOrderId
            val pricePlan = request.pricePlan
            val paymentMethod = request.paymentMethod
            // All four values are needed, and an empty user or order id counts as missing.
            if (userId.isNullOrEmpty() || orderId.isNullOrEmpty() || pricePlan == null || paymentMethod == null) {
                request.fail(GpBillingKeyLogType.UNEXPECTED_ERROR, GpBillingKeyLogAction.FLOW_PURCHASE_NOT_FOUND_TARGET_PURCHASE)
                return
            }
            // Takes the first purchase that holds the plan's product id, has a Play order id and
            // is PURCHASED, so pending purchases are skipped.
            val target = request.purchases.orEmpty().firstOrNull {
                it.products.contains(pricePlan.id) && it.orderId != null && it.purchaseState == Purchase.PurchaseState.PURCHASED
            }
            if (target == null) {
                request.fail(GpBillingKeyLogType.FLOW_ERROR, GpBillingKeyLogAction.FLOW_PURCHASE_NOT_FOUND_TARGET_PURCHASE)
                return
            }
            // A new item with no row id yet and PURCHASED status. It is written to the device
            // before any acknowledgement or backend call runs.
            val item = GpBillingProductItem(null, UserStoredOrder.Status.PURCHASED, userId, orderId, pricePlan.id,
                pricePlan.purchaseType?.name, paymentMethod.id, request.cpProgramId, target)
            item.storedId = GpBillingDbManager.storeOrder(request.context, item)
            request.purchaseProductItem = item
        }
    }

    class AcknowledgePurchaseHandler(next: BillingHandler?) : BillingHandler(next) {
        suspend fun processPurchasedOrder(request: BillingRequest) {
            GpBillingLogManager.logNonFatal("processPurchasedOrder")
            val item = request.purchaseProductItem ?: run {
                request.fail(GpBillingKeyLogType.UNEXPECTED_ERROR, GpBillingKeyLogAction.FLOW_PURCHASE_API_FAIL_GOOGLE_ACKNOWLEDGE)
                return
            }
            // An already acknowledged purchase skips the call, keeps its current status and adds
            // no entry.
            if (item.purchase?.isAcknowledged == true) return
            val params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(item.billingPurchaseToken).build()
            val result = withContext(Dispatchers.IO) { sendAcknowledgePurchaseRequest(request, params) }
            GpBillingLogManager.logBillingResult("acknowledgePurchase", result)
            // A null result counts as failure, and the failure entry is linked to the item.
            if (result?.responseCode == BillingClient.BillingResponseCode.OK) {
                item.storedStatus = UserStoredOrder.Status.ACKNOWLEDGED
                GpBillingDbManager.storeOrder(request.context, item)
            } else {
                item.flowKeyInfo = request.fail(GpBillingKeyLogType.FLOW_ERROR, GpBillingKeyLogAction.FLOW_PURCHASE_API_FAIL_GOOGLE_ACKNOWLEDGE, result)
            }
        }
    }

    /** Asks the backend to activate the paid order; when that fails, looks the order up. */
    class ActiveOrderHandler(next: BillingHandler?) : BillingHandler(next) {
        suspend fun processAcknowledgedPurchaseOrder(request: BillingRequest) {
            GpBillingLogManager.logNonFatal("processAcknowledgedPurchaseOrder")
            val item = request.purchaseProductItem ?: run {
                request.fail(GpBillingKeyLogType.UNEXPECTED_ERROR, GpBillingKeyLogAction.FLOW_PURCHASE_API_FAIL_CP_ACTIVE_ORDER)
                return
            }
            // The backend receives the order id, Play's order id and purchase token as the
            // receipt, and the app's package name.
            val input = ActivateOrderInput().apply {
                orderId = item.cpOrderId
                parameters = PaymentMethodParametersInput().apply {
                    paymentMethodOrderId = item.billingPurchaseOrderId
                    paymentMethodReceipt = item.billingPurchaseToken
                    iapPackageName = request.context.packageName
                }
            }
            val response = PaymentApiHelper.activateOrder(request.context, input)
            // The response is a pair: first the activation result, then a pair of throwable and
            // base errors. A null response or a null first counts as failure.
            if (response?.first != null) {
                item.storedStatus = UserStoredOrder.Status.ACTIVATED
                GpBillingDbManager.storeOrder(request.context, item)
            } else {
                GpBillingLogManager.logNonFatal("processAcknowledgedPurchaseOrder activateOrder onError")
                item.flowKeyInfo = request.fail(GpBillingKeyLogType.FLOW_ERROR, GpBillingKeyLogAction.FLOW_PURCHASE_API_FAIL_CP_ACTIVE_ORDER).apply {
                    orderApiError = GpBillingFlowKeyInfo.OrderApiError().apply {
                        throwable = response?.second?.first
                        baseErrors = response?.second?.second
                    }
                }
                // After a failed activation the order is looked up. That request is handed to
                // enqueue with a callback rather than awaited, so this handler returns and the
                // chain moves on first.
                val orderId = item.cpOrderId
                if (!orderId.isNullOrEmpty()) {
                    val body = PaymentApiHelper.buildOrderBody(request.context, orderId)
                    ServiceGenerator.createService(GqlPaymentApiService::class.java).getOrder(body)
                        .enqueue(ActiveOrderProcessActivateFailedOrderCallback(item, request.context, request, body.query))
                }
            }
        }
    }

    /** One-time products are consumed once the order is active, so they can be bought again. */
    class ConsumePurchaseHandler(next: BillingHandler?) : BillingHandler(next) {
        suspend fun invokeProcessActivatedOrder(request: BillingRequest) {
            val item = request.purchaseProductItem ?: run {
                request.fail(GpBillingKeyLogType.UNEXPECTED_ERROR, GpBillingKeyLogAction.FLOW_PURCHASE_API_FAIL_GOOGLE_CONSUME)
                return
            }
            // Items that GpBillingUtils.isInApp rejects, and items already CONSUMED, are left
            // alone with no entry.
            if (!GpBillingUtils.isInApp(item) || item.storedStatus == UserStoredOrder.Status.CONSUMED) return
            val params = ConsumeParams.newBuilder().setPurchaseToken(item.billingPurchaseToken).build()
            val result = withContext(Dispatchers.IO) { sendConsumePurchaseRequest(request, params) }
            // Only an OK consume marks the item CONSUMED and stores it again; anything else is
            // recorded as a failure linked to the item.
            if (result?.billingResult?.responseCode == BillingClient.BillingResponseCode.OK) {
                item.storedStatus = UserStoredOrder.Status.CONSUMED
                GpBillingDbManager.storeOrder(request.context, item)
            } else {
                item.flowKeyInfo = request.fail(GpBillingKeyLogType.FLOW_ERROR, GpBillingKeyLogAction.FLOW_PURCHASE_API_FAIL_GOOGLE_CONSUME, result?.billingResult)
            }
        }
    }

    /** The finished order leaves the local store; the caller hears how the purchase ended. */
    class DeleteProductHandler(next: BillingHandler?) : BillingHandler(next) {
        fun invokeProcessConsumedPurchase(request: BillingRequest) {
            // With no item, QueryTargetPurchaseHandler has already recorded a failure, so no
            // finished entry is added here.
            val item = request.purchaseProductItem ?: return
            GpBillingDbManager.deleteUserDuplicatedOrders(request.context, item)
            request.billingFlowKeyInfoList.add(GpBillingFlowKeyInfo(GpBillingKeyLogType.PROCESS_FINISHED,
                GpBillingKeyLogAction.FLOW_HANDLE_UPDATE_PURCHASE_FLOW_FINISHED).also { item.flowKeyInfo = it })
        }
    }

    /** Reads the user's purchases from Play and joins them with the orders stored on this device. */
    class PrepareRestorePurchaseListHandler(next: BillingHandler?) : BillingHandler(next) {
        suspend fun invokePrepareRestoreOrders(request: BillingRequest) {
            GpBillingLogManager.logNonFatal("prepareRestoreOrders")
            // Without a user id nothing is queried and no entry is added. The lists stay empty,
            // and report calls onRestoreSuccess with two empty lists.
            val userId = request.cpUserId ?: return
            val now = System.currentTimeMillis()
            // A purchase counts when oldest < purchaseTime <= now. One made exactly 365 days ago
            // is skipped, and so is one stamped later than now.
            val oldest = now - DateUtils.DAY_IN_MILLIS * 365
            // Stored orders are read over the same 365-day span.
            val stored = GpBillingDbManager.queryUserStoredOrders(request.context, userId, DateUtils.DAY_IN_MILLIS * 365)
            val orders = ArrayList<GpBillingProductItem>()
            for (type in request.cpDetailTypes.orEmpty()) {
                val result = withContext(Dispatchers.IO) { sendQueryPurchaseRequest(type, request) }
                // One failed type query ends this step with no orders at all, even from types
                // already read, because restoreOrders is set only at the end.
                if (result?.billingResult?.responseCode != BillingClient.BillingResponseCode.OK) {
                    request.fail(GpBillingKeyLogType.FLOW_ERROR, GpBillingKeyLogAction.FLOW_RESTORE_API_FAIL_QUERY_PURCHASE, result?.billingResult)
                    return
                }
                for (purchase in result.purchasesList) {
                    // Keeps only purchases launched for this user (the account id set at launch)
                    // that are fully purchased and carry a Play order id.
                    if (purchase.accountIdentifiers?.obfuscatedAccountId != userId || purchase.purchaseState != Purchase.PurchaseState.PURCHASED
                        || purchase.orderId.isNullOrEmpty() || purchase.purchaseTime <= oldest || purchase.purchaseTime > now) continue
                    // Play purchases are joined to stored orders by purchase token.
                    val order = stored.firstOrNull { it.billingPurchaseToken == purchase.purchaseToken }
                    val item = if (order != null) {
                        // The stored status text is turned back with valueOf, so it must be a
                        // Status constant name; any other name throws.
                        GpBillingProductItem(order.rowId, UserStoredOrder.Status.valueOf(order.status), userId, order.cpOrderId, order.cpPricePlanKey,
                            order.cpPricePlanPurchaseType, order.cpPaymentMethodId, order.cpProgramId, purchase)
                    } else if (!request.localOnly) {
                        // A purchase with no stored row becomes RESTORED_ONLY, or is dropped when
                        // localOnly is set.
                        GpBillingProductItem(UserStoredOrder.Status.RESTORED_ONLY, userId, purchase)
                    } else null
                    item?.let { orders.add(it) }
                }
            }
            // An empty result is recorded as finished, not as an error, so the restore can still
            // end in onRestoreSuccess.
            if (orders.isEmpty()) {
                request.billingFlowKeyInfoList.add(GpBillingFlowKeyInfo(GpBillingKeyLogType.PROCESS_FINISHED,
                    GpBillingKeyLogAction.FLOW_RESTORE_UNION_PURCHASE_FOR_RESTORE_LIST_EMPTY))
            }
            request.restoreOrders = orders
        }
    }

    class AcknowledgeRestorePurchaseListHandler(next: BillingHandler?) : BillingHandler(next) {
        suspend fun processPreparedRestoreOrders(request: BillingRequest) {
            val done = ArrayList<GpBillingProductItem>()
            for (item in request.restoreOrders) {
                // Already acknowledged items pass without a Play call.
                if (item.purchase?.isAcknowledged == true) { done.add(item); continue }
                val params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(item.billingPurchaseToken).build()
                val result = withContext(Dispatchers.IO) { sendAcknowledgePurchaseRequest(request, params) }
                if (result?.responseCode == BillingClient.BillingResponseCode.OK) {
                    // Only PURCHASED becomes ACKNOWLEDGED; RESTORED_ONLY and later statuses keep
                    // theirs, and nothing is stored here.
                    if (item.storedStatus == UserStoredOrder.Status.PURCHASED) item.storedStatus = UserStoredOrder.Status.ACKNOWLEDGED
                    done.add(item)
                } else {
                    // This failure is kept on the item only and never enters the request's
                    // entries, so on its own it does not make report call onRestoreFailure.
                    item.flowKeyInfo = GpBillingFlowKeyInfo(GpBillingKeyLogType.FLOW_ERROR, GpBillingKeyLogAction.FLOW_RESTORE_API_FAIL_GOOGLE_ACKNOWLEDGE)
                        .apply { purchaseApiError = GpBillingFlowKeyInfo.PurchaseApiError(result) }
                    request.failRestoreOrders.add(item)
                }
            }
            request.restoreOrders = done
        }
    }

    /** Sends the acknowledged purchases to the backend, which grants what they paid for. */
    class RestoreOrderListHandler(next: BillingHandler?) : BillingHandler(next) {
        suspend fun invokeProcessAcknowledgedRestoreOrders(request: BillingRequest) {
            val orders = request.restoreOrders
            // With nothing left to restore there is no backend call and no entry.
            if (orders.isEmpty()) return
            val inputs = orders.map { item ->
                RestorePurchaseInput().apply {
                    programId = item.cpProgramId
                    orderId = item.cpOrderId
                    paymentMethodId = item.cpPaymentMethodId
                    pricePlanKey = item.cpPricePlanKey
                    parameters = PaymentMethodParametersInput().apply {
                        paymentMethodOrderId = item.billingPurchaseOrderId
                        paymentMethodReceipt = item.billingPurchaseToken
                        iapPackageName = request.context.packageName
                    }
                }
            }
            // All items go to the backend in one call.
            val response = PaymentApiHelper.restorePurchases(request.context, inputs)
            val outputs = response?.first
            // A null result fails the whole request and returns before restoreOrders is replaced,
            // so it still holds the items this step received.
            if (outputs == null) {
                request.fail(GpBillingKeyLogType.FLOW_ERROR, GpBillingKeyLogAction.FLOW_RESTORE_API_FAIL_CP_RESTORE_ORDER).apply {
                    orderApiError = GpBillingFlowKeyInfo.OrderApiError().apply {
                        throwable = response?.second?.first
                        baseErrors = response?.second?.second
                    }
                }
                return
            }
            val done = ArrayList<GpBillingProductItem>()
            for (item in orders) {
                // Outputs are matched by Play order id. For example, with three items where the
                // backend finishes two and returns an error code for the third, restoreOrders
                // keeps two, failRestoreOrders gains one, and restoreApiErrorCodes holds one code.
                val output = outputs.firstOrNull { it?.parameters?.paymentMethodOrderId == item.billingPurchaseOrderId }
                if (output != null && output.restoreFinished) {
                    // The backend's values overwrite the item's order, plan, type and program
                    // fields; RESTORED_ONLY items were built without them.
                    item.cpOrderId = output.orderId
                    item.cpPricePlanKey = output.pricePlanKey
                    item.cpPricePlanPurchaseType = output.purchaseType?.name
                    item.cpProgramId = output.programId
                    item.storedStatus = UserStoredOrder.Status.ACTIVATED
                    GpBillingDbManager.storeOrder(request.context, item)
                    done.add(item)
                } else {
                    item.flowKeyInfo = GpBillingFlowKeyInfo(GpBillingKeyLogType.FLOW_ERROR,
                        GpBillingKeyLogAction.FLOW_RESTORE_RESTORED_ORDERS_SUCCESS_BUT_ORDER_RESTORE_UNSUCCESSFUL).apply {
                        orderApiError = GpBillingFlowKeyInfo.OrderApiError().apply {
                            restoreErrorCode = output?.errorCode
                            restoreErrorMessage = output?.errorMessage
                        }
                    }
                    // The code list is created on the first code and reused for later ones; an
                    // output with no code adds nothing.
                    output?.errorCode?.let { (request.restoreApiErrorCodes ?: ArrayList<String>().also { list -> request.restoreApiErrorCodes = list }).add(it) }
                    request.failRestoreOrders.add(item)
                }
            }
            request.restoreOrders = done
        }
    }

    class ConsumeRestorePurchaseListHandler(next: BillingHandler?) : BillingHandler(next) {
        suspend fun invokeProcessRestoredOrder(request: BillingRequest) {
            val done = ArrayList<GpBillingProductItem>()
            for (item in request.restoreOrders) {
                // This uses the same skip rule as ConsumePurchaseHandler: items isInApp rejects
                // and items already consumed pass unchanged.
                if (!GpBillingUtils.isInApp(item) || item.storedStatus == UserStoredOrder.Status.CONSUMED) {
                    done.add(item); continue
                }
                val params = ConsumeParams.newBuilder().setPurchaseToken(item.billingPurchaseToken).build()
                val result = withContext(Dispatchers.IO) { sendConsumePurchaseRequest(request, params) }
                if (result?.billingResult?.responseCode == BillingClient.BillingResponseCode.OK) {
                    item.storedStatus = UserStoredOrder.Status.CONSUMED
                    GpBillingDbManager.storeOrder(request.context, item)
                    done.add(item)
                } else {
                    item.flowKeyInfo = GpBillingFlowKeyInfo(GpBillingKeyLogType.FLOW_ERROR, GpBillingKeyLogAction.FLOW_RESTORE_API_FAIL_GOOGLE_CONSUME)
                        .apply { purchaseApiError = GpBillingFlowKeyInfo.PurchaseApiError(result?.billingResult) }
                    request.failRestoreOrders.add(item)
                }
            }
            request.restoreOrders = done
        }
    }

    class DeleteRestoreOrdersResultHandler(next: BillingHandler?) : BillingHandler(next) {
        fun invokeProcessConsumedPurchaseList(request: BillingRequest) {
            // Duplicates are removed for each item that passed every step. The finished entry is
            // added even when no items are left.
            request.restoreOrders.forEach { GpBillingDbManager.deleteDuplicatedStoredOrders(request.context, it) }
            request.billingFlowKeyInfoList.add(GpBillingFlowKeyInfo(GpBillingKeyLogType.PROCESS_FINISHED, GpBillingKeyLogAction.FLOW_RESTORE_FLOW_FINISHED))
        }
    }

    /** Last of every chain: reports how the job ended, then ends the connection when asked or failed. */
    class DisconnectBillingHandler(next: BillingHandler?) : BillingHandler(next) {
        /**
         * After the client is ended and cleared, the manager leaves activeManagers, which lets
         * getInstance create a new one.
         */
        fun invokeStopConnection(request: BillingRequest) {
            GpBillingLogManager.logNonFatal("endConnection")
            val manager = request.billingConnectionManager
            manager.billingClient?.endConnection()
            manager.billingClient = null
            activeManagers.remove(manager)
        }

        fun report(request: BillingRequest) {
            val error = request.firstError()
            if (error != null) GpBillingLogManager.logBillingRequest(request)
            val billingResult = error?.purchaseApiError?.billingResult
            val billingResults = billingResult?.let { mutableListOf(it) }
            // A connection failure was already reported through onConnectFailed, so the branches
            // below skip their failure calls for it.
            val connectionFailed = error?.billingKeyLogAction == GpBillingKeyLogAction.FLOW_FAIL_CONNECTION
            // In the launch chain, success passes the launch result from the last entry. Failure
            // passes the first error's Play result, which is null for UNEXPECTED_ERROR entries.
            request.skuListQueryListener?.let { listener ->
                if (error == null) {
                    listener.onFlowLaunched(request.billingFlowKeyInfoList.lastOrNull()?.purchaseApiError?.billingResult)
                } else if (!connectionFailed) {
                    listener.onFlowFailed(billingResult)
                }
            }
            // onProcessFinished needs both no error and an item. Any other outcome apart from a
            // connection failure goes to onProcessFailed, whose item may be null.
            request.purchaseProcessListener?.let { listener ->
                val item = request.purchaseProductItem
                if (error == null && item != null) listener.onProcessFinished(item, billingResults)
                else if (!connectionFailed) listener.onProcessFailed(item, billingResults)
            }
            request.allOrderRestoreListener?.let { listener ->
                if (connectionFailed) return@let
                // Success can still carry a non-empty fail list, because per-item failures are not
                // request errors.
                if (error == null) listener.onRestoreSuccess(request.restoreOrders, request.failRestoreOrders)
                else listener.onRestoreFailure(request.restoreOrders, request.failRestoreOrders, request.restoreApiErrorCodes)
            }
        }
    }

    /**
     * launch returns at once, and the chain runs on the scope's main dispatcher.
     */
    private fun start(request: BillingRequest, chain: BillingHandler) {
        scope.launch { chain.handleRequest(request) }
    }

    /** Launches Play's purchase screen for the order of this price plan. */
    fun purchaseDetailByOrder(activity: Activity, cpUserId: String, pricePlan: GqlPricePlan, orderId: String,
                              billingConnectListener: BillingConnectListener, skuListQueryListener: SkuListQueryListener,
                              purchasesUpdatedListener: PurchasesUpdatedListener) {
        GpBillingLogManager.logNonFatal("purchaseDetailByOrder =============>")
        // The activity also serves as the request's context for building the client.
        val request = BillingRequest(activity, this).apply {
            this.activity = activity
            this.cpUserId = cpUserId
            this.pricePlan = pricePlan
            this.cpOrderId = orderId
            this.billingConnectListener = billingConnectListener
            this.skuListQueryListener = skuListQueryListener
            this.purchasesUpdatedListener = purchasesUpdatedListener
        }
        // disconnectBilling stays false here, unlike the two other jobs.
        start(request, ConnectBillingHandler(CheckProductDetailSupportedHandler(QueryDetailHandler(PurchaseDetailHandler(DisconnectBillingHandler(null))))))
    }

    /** Completes the purchase Play reported for the order: acknowledge, activate, consume, clean up. */
    fun handleUpdatePurchaseByOrder(context: Context, cpUserId: String?, orderId: String?, pricePlan: GqlPricePlan?,
                                    paymentMethod: GqlPaymentMethod?, programId: String?, purchases: List<Purchase>?,
                                    billingConnectListener: BillingConnectListener, purchaseProcessListener: PurchaseProcessListener) {
        GpBillingLogManager.logNonFatal("handleUpdatePurchaseByOrder =============>")
        val request = BillingRequest(context, this).apply {
            this.cpUserId = cpUserId
            this.cpOrderId = orderId
            this.pricePlan = pricePlan
            this.paymentMethod = paymentMethod
            this.cpProgramId = programId
            this.purchases = purchases
            this.disconnectBilling = true
            this.billingConnectListener = billingConnectListener
            this.purchaseProcessListener = purchaseProcessListener
        }
        start(request, ConnectBillingHandler(QueryTargetPurchaseHandler(AcknowledgePurchaseHandler(ActiveOrderHandler(
            ConsumePurchaseHandler(DeleteProductHandler(DisconnectBillingHandler(null))))))))
    }

    /** Restores the user's purchases of the given types (only those with a stored order when localOnly). */
    fun launch(context: Context, cpUserId: String, cpDetailTypes: List<GpBillingUtils.CpDetailType>?, localOnly: Boolean,
               billingConnectListener: BillingConnectListener, allOrderRestoreListener: AllOrderRestoreListener) {
        GpBillingLogManager.logNonFatal("restoreOrdersByUser =============>")
        // The keys are blanked first, so values from an earlier run do not carry into this
        // restore's reports.
        GpBillingLogManager.clearNonFatalKeys()
        val request = BillingRequest(context, this).apply {
            this.cpUserId = cpUserId
            this.cpDetailTypes = cpDetailTypes
            this.localOnly = localOnly
            this.disconnectBilling = true
            this.billingConnectListener = billingConnectListener
            this.allOrderRestoreListener = allOrderRestoreListener
        }
        start(request, ConnectBillingHandler(PrepareRestorePurchaseListHandler(AcknowledgeRestorePurchaseListHandler(
            RestoreOrderListHandler(ConsumeRestorePurchaseListHandler(DeleteRestoreOrdersResultHandler(DisconnectBillingHandler(null))))))))
    }

    /**
     * Ends every tracked manager's connection and clears its client. Managers other than this one
     * are dropped from the set, so afterwards it holds at most this instance.
     */
    fun endAllConnections() {
        GpBillingLogManager.logNonFatal("stop all connections")
        // An explicit iterator lets other managers be removed during the loop without a
        // ConcurrentModificationException.
        val it = activeManagers.iterator()
        while (it.hasNext()) {
            val manager = it.next()
            manager.billingClient?.endConnection()
            manager.billingClient = null
            if (manager != this) it.remove()
        }
    }

    companion object {
        @JvmField
        val activeManagers = HashSet<GpBillingConnectionManager>()

        /**
         * Creates a manager only while none is tracked. Otherwise it returns null, which callers
         * must handle.
         */
        @JvmStatic
        fun getInstance(): GpBillingConnectionManager? {
            GpBillingLogManager.logLocal("get GpBillingConnectionManager")
            return if (activeManagers.isEmpty()) GpBillingConnectionManager() else null
        }

        /**
         * A null manager gives null, as does a manager whose connection was ended.
         */
        @JvmStatic
        fun getBillingClient(manager: GpBillingConnectionManager?): BillingClient? = manager?.billingClient
    }
}

/** Runs one handler of a chain: each kind's step, then the next handler. */
internal suspend fun GpBillingConnectionManager.BillingHandler.handleRequest(request: GpBillingConnectionManager.BillingRequest) {
    // BillingHandler is not sealed, so this when need not be exhaustive. A handler class without a
    // branch does nothing here, and its chain stops at it.
    when (this) {
        is GpBillingConnectionManager.ConnectBillingHandler -> handleRequest(request)
        is GpBillingConnectionManager.CheckProductDetailSupportedHandler -> handleRequest(request)
        is GpBillingConnectionManager.QueryDetailHandler -> handleRequest(request)
        is GpBillingConnectionManager.PurchaseDetailHandler -> handleRequest(request)
        is GpBillingConnectionManager.QueryTargetPurchaseHandler -> handleRequest(request)
        is GpBillingConnectionManager.AcknowledgePurchaseHandler -> handleRequest(request)
        is GpBillingConnectionManager.ActiveOrderHandler -> handleRequest(request)
        is GpBillingConnectionManager.ConsumePurchaseHandler -> handleRequest(request)
        is GpBillingConnectionManager.DeleteProductHandler -> handleRequest(request)
        is GpBillingConnectionManager.PrepareRestorePurchaseListHandler -> handleRequest(request)
        is GpBillingConnectionManager.AcknowledgeRestorePurchaseListHandler -> handleRequest(request)
        is GpBillingConnectionManager.RestoreOrderListHandler -> handleRequest(request)
        is GpBillingConnectionManager.ConsumeRestorePurchaseListHandler -> handleRequest(request)
        is GpBillingConnectionManager.DeleteRestoreOrdersResultHandler -> handleRequest(request)
        is GpBillingConnectionManager.DisconnectBillingHandler -> {
            // The outcome is reported before this handler's own step runs.
            report(request)
            handleRequest(request)
        }
    }
}
