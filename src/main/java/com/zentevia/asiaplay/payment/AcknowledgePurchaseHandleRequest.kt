package com.zentevia.asiaplay.payment

/**
 * Any unprocessed flow entry skips this step, but later handlers still run.
 */
private suspend inline fun GpBillingConnectionManager.AcknowledgePurchaseHandler.handleRequest(
        request: GpBillingConnectionManager.BillingRequest
) {
    val unprocessedFlowInfo = GpBillingUtils.filterUnprocessed(request.billingFlowKeyInfoList)
    if (unprocessedFlowInfo.isEmpty()) {
        processPurchasedOrder(request)
    }

    nextHandler?.handleRequest(request)
}
