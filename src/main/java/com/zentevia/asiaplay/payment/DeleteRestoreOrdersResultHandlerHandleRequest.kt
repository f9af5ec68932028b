package com.zentevia.asiaplay.payment

import com.zentevia.asiaplay.payment.GpBillingConnectionManager.BillingRequest
import com.zentevia.asiaplay.payment.GpBillingConnectionManager.DeleteRestoreOrdersResultHandler

fun DeleteRestoreOrdersResultHandler.handleRequest(request: BillingRequest) {
    val filtered = GpBillingUtils.filterFlowKeyInfos(request.getBillingFlowKeyInfoList())
    // Processing runs only when the filtered flow list is empty. The next handler runs regardless.
    if (filtered.isEmpty()) {
        invokeProcessConsumedPurchaseList(request)
    }
    nextHandler?.handleRequest(request)
}
