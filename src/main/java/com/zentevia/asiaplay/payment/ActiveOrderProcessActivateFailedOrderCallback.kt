/*
 * Handles the reply to a getOrder lookup made after activating an order failed. On success, an
 * order the server reports as FAILED has its cpOrderId cleared and the item is stored again
 * through GpBillingDbManager; any other status changes nothing. On failure, a FLOW_ERROR entry
 * carrying the throwable and the API errors is appended to the request's flow log and also set on
 * the purchase item, when one exists.
 */
package com.zentevia.asiaplay.payment

import android.content.Context
import com.zentevia.asiaplay.cloud.callback.GqlApiResponseCallback
import com.zentevia.asiaplay.cloud.model3.GqlBaseErrors
import com.zentevia.asiaplay.cloud.model3.GqlOrder
import com.zentevia.asiaplay.cloud.model3.type.GqlOrderStatus

class ActiveOrderProcessActivateFailedOrderCallback(
        private val item: GpBillingProductItem,
        private val context: Context,
        private val request: GpBillingConnectionManager.BillingRequest,
        optMetaKeys: String?
) : GqlApiResponseCallback<GqlOrder?>(optMetaKeys) {

    override fun onSuccess(response: GqlOrder?) {
        GpBillingLogManager.logNonFatal("processActivateFailedOrder getOrder onSuccess, cpOrderId: ${item.cpOrderId}")
        GpBillingLogManager.logNonFatal("processActivateFailedOrder getOrder status = ${response?.status}")

        // A null response or a null status never equals FAILED, so both leave the item untouched.
        if (response?.status == GqlOrderStatus.FAILED) {
            item.cpOrderId = null
            GpBillingDbManager.storeOrder(context, item)
        }
    }

    override fun onFailure(t: Throwable?, error: GqlBaseErrors?) {
        GpBillingLogManager.logNonFatal("processActivateFailedOrder getOrder onError")
        val flowKeyInfo = GpBillingFlowKeyInfo(
            GpBillingKeyLogType.FLOW_ERROR, GpBillingKeyLogAction.FLOW_PURCHASE_API_FAIL_CP_ACTIVE_THEN_API_FAIL_CP_GET_ORDER
        ).apply {
            orderApiError = GpBillingFlowKeyInfo.OrderApiError().apply {
                throwable = t
                baseErrors = error
            }
        }
        request.billingFlowKeyInfoList.add(flowKeyInfo)
        request.purchaseProductItem?.flowKeyInfo = flowKeyInfo
    }
}
