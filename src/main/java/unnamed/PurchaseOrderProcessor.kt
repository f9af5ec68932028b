/*
 * Activates a purchase order with the server after the billing flow and keeps the locally stored
 * copy in step. process starts activation only when hasPendingElements reports nothing pending.
 * processAcknowledgedPurchaseOrder stores the order, calls activateOrder, and on success marks it
 * ACTIVATED and stores it again. On any other response it records a FLOW_ERROR on the shared
 * PurchaseFlowState and moves on to processActivateFailedOrder, which looks the order up by
 * cpOrderId and clears that id locally when the server reports FAILED. Errors are added to
 * hub.errors rather than thrown, and where an order exists the same error is attached to its
 * extraInfo.
 */
package unnamed

import com.zentevia.asiaplay.cloud.apiparam.ActivateOrderInput
import com.zentevia.asiaplay.cloud.apiparam.PaymentMethodParametersInput
import com.zentevia.asiaplay.cloud.apiservice3.GqlActivateOrderOutput
import com.zentevia.asiaplay.cloud.model3.GqlOrder
import com.zentevia.asiaplay.cloud.model3.type.GqlOrderStatus
import com.zentevia.asiaplay.commonlib.room.entity.UserStoredOrder
import com.zentevia.asiaplay.payment.GpBillingFlowKeyInfo

/**
 * 處理訂單付款授權與後台啟動狀態
 * 負責向 API 啟動訂單，並更新本地已儲存的訂單
 */
class PurchaseOrderProcessor(
    dispatcher: ConsumePurchaseUseCase
) : BaseBillingHandler(dispatcher) {

    // 透過 PaymentOrderRepository 啟動與查詢訂單
    private val orderApi: OrderRepository = PaymentOrderRepository

    // 本地資料庫存放表
    private val orderStore: StoredOrderService = StoredOrderRepository

    /**
     * When hasPendingElements(input) is true, this returns without touching the order or the error
     * list.
     */
    override suspend fun process(input: PurchaseFlowState) {
        if (!BaseBillingHandler.hasPendingElements(input)) {
            processAcknowledgedPurchaseOrder(input)
        }
    }

    /**
     * 收貨後請求啟動訂單
     */
    suspend fun processAcknowledgedPurchaseOrder(hub: PurchaseFlowState) {
        BillingNonFatalLogger.logNonFatal("processAcknowledgedPurchaseOrder")

        val context = hub.context
        val intermediate = hub.order

        // A missing order counts as unexpected: the flag is set and an UNEXPECTED_ERROR is
        // appended, and nothing is stored or sent to the server.
        if (intermediate == null) {
            hub.hasUnexpectedError = true

            val errorInfo = GpBillingFlowKeyInfo(
                FlowErrorType.UNEXPECTED_ERROR,
                BillingFlowEvent.FLOW_PURCHASE_API_FAIL_CP_ACTIVE_ORDER
            )

            // 加入錯誤清單
            hub.errors.add(errorInfo)
            return
        }

        // 儲存到本地資料庫
        orderStore.storeOrder(
            context,
            intermediate
        )

        // 建立啟動訂單的參數
        val params = ActivateOrderInput().apply {
            orderId = intermediate.cpOrderId
            parameters = PaymentMethodParametersInput().apply {
                paymentMethodOrderId = intermediate.paymentMethodOrderId
                paymentMethodReceipt = intermediate.paymentMethodReceipt
                iapPackageName = "com.zentevia.asiaplay"
            }
        }
        // The order is saved before this call, so a local copy exists even when activation fails.
        val response = orderApi.activateOrder(
            context,
            params)

        // Only a v that is a GqlActivateOrderOutput counts as success; a null response or any
        // other value goes to the error branch.
        if (response?.v is GqlActivateOrderOutput) {
            val resultData = response.v as GqlActivateOrderOutput
            // 請求啟動訂單成功
            BillingNonFatalLogger.logStoredPurchase(
                "processAcknowledgedPurchaseOrder activateOrder onSuccess",
                intermediate
            )

            // 把訂單狀態更新成已啟動
            intermediate.setStoredStatus(UserStoredOrder.Status.ACTIVATED)

            // 更新入庫
            orderStore.storeOrder(
                context,
                intermediate
            )
            // The same instance is written back to the shared state, so later steps see the
            // ACTIVATED status.
            hub.order = intermediate
        } else {
            BillingNonFatalLogger.logNonFatal(
                "processAcknowledgedPurchaseOrder activateOrder onError"
            )

            val errorInfo = GpBillingFlowKeyInfo(
                FlowErrorType.FLOW_ERROR,
                BillingFlowEvent.FLOW_PURCHASE_API_FAIL_CP_ACTIVE_ORDER
            ).apply {
                // Both fields come from response's w, so a null response leaves the throwable and
                // baseErrors null.
                orderApiError = GpBillingFlowKeyInfo.OrderApiError().apply {
                    this.throwable = response?.w?.v
                    this.baseErrors = response?.w?.w
                }
            }
            hub.errors.add(errorInfo)
            hub.order?.extraInfo = errorInfo
            // The follow-up lookup reads hub.order and the cpOrderId it still holds, so the order
            // must not be cleared before this call.
            processActivateFailedOrder(hub)
        }
    }

    /**
     * 啟動訂單失敗時，以訂單號查詢訂單狀態
     */
    suspend fun processActivateFailedOrder(hub: PurchaseFlowState) {
        BillingNonFatalLogger.logNonFatal("processActivateFailedOrder")

        val context = hub.context
        val intermediate = hub.order
        val cpId = intermediate?.cpOrderId

        // A missing order and a null or empty cpOrderId both stop here, since the lookup is keyed
        // by that id.
        if (intermediate == null || cpId.isNullOrEmpty()) {
            hub.hasUnexpectedError = true

            val errorInfo = GpBillingFlowKeyInfo(
                FlowErrorType.UNEXPECTED_ERROR,
                BillingFlowEvent.FLOW_PURCHASE_API_FAIL_CP_ACTIVE_THEN_API_FAIL_CP_GET_ORDER
            )
            hub.errors.add(errorInfo)
            hub.order?.extraInfo = errorInfo
            return
        }

        val response = orderApi.getOrderAsync(
            context,
            cpId
        )
        if (response?.v is GqlOrder) {
            val resultOrder = response.v as GqlOrder
            BillingNonFatalLogger.logNonFatal("processActivateFailedOrder getOrder onSuccess, cpOrderId: ${intermediate.cpOrderId}")

            BillingNonFatalLogger.logNonFatal("processActivateFailedOrder getOrder status = ${resultOrder.status}")

            // Only FAILED changes anything: the cpOrderId is cleared and the order saved, so the
            // stored order no longer carries the failed server id. Any other status leaves the
            // order and the error list unchanged.
            if (resultOrder.status == GqlOrderStatus.FAILED) {

                // 清空訂單號
                intermediate.cpOrderId = null
                // 更新入庫
                orderStore.storeOrder(
                    context,
                    intermediate
                )
            }

        } else {
            val errorResult = response?.w
            BillingNonFatalLogger.logNonFatal("processActivateFailedOrder getOrder onError")

            // A failed lookup adds a second FLOW_ERROR after the activation one and replaces
            // extraInfo with it, but does not set hasUnexpectedError.
            val errorInfo = GpBillingFlowKeyInfo(
                FlowErrorType.FLOW_ERROR,
                BillingFlowEvent.FLOW_PURCHASE_API_FAIL_CP_ACTIVE_THEN_API_FAIL_CP_GET_ORDER
            ).apply {
                orderApiError = GpBillingFlowKeyInfo.OrderApiError().apply {
                    this.throwable = errorResult?.v
                    this.baseErrors = errorResult?.w
                }
            }
            hub.errors.add(errorInfo)
            hub.order?.extraInfo = errorInfo
        }
    }
}
