package com.zentevia.asiaplay.payment

private suspend inline fun GpBillingConnectionManager.ActiveOrderHandler.handleRequest(
    request: GpBillingConnectionManager.BillingRequest
) {
    val unprocessedFlowInfo = GpBillingUtils.filterUnprocessed(request.billingFlowKeyInfoList)
    // The acknowledged order is processed only when there are no unprocessed flow entries.
    if (unprocessedFlowInfo.isEmpty()) {
        processAcknowledgedPurchaseOrder(request)
    }

    nextHandler?.handleRequest(request)
}
