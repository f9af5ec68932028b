package com.zentevia.asiaplay.payment

import com.zentevia.asiaplay.payment.GpBillingConnectionManager.BillingRequest
import com.zentevia.asiaplay.payment.GpBillingConnectionManager.ConsumePurchaseHandler

suspend fun ConsumePurchaseHandler.handleRequest(request: BillingRequest) {
    val filtered = GpBillingUtils.filterFlowKeyInfos(request.getBillingFlowKeyInfoList())
    // Processing runs only when filtering leaves nothing. The chain continues either way.
    if (filtered.isEmpty()) {
        invokeProcessActivatedOrder(request)
    }
    nextHandler?.handleRequest(request)
}
