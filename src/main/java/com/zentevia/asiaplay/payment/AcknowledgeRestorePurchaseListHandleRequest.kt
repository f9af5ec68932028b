package com.zentevia.asiaplay.payment

private suspend inline fun GpBillingConnectionManager.AcknowledgeRestorePurchaseListHandler.handleRequest(
    request: GpBillingConnectionManager.BillingRequest
) {
    val unprocessedFlowInfo = GpBillingUtils.filterUnprocessed(request.billingFlowKeyInfoList)
    // Any unprocessed flow entry skips restore processing, but later handlers still run.
    if (unprocessedFlowInfo.isEmpty()) {
        processPreparedRestoreOrders(request)
    }

    nextHandler?.handleRequest(request)
}
