/*
 * Acknowledge step of a handler chain: processes the purchased order only when filterOutFinished
 * returns an empty list, then always forwards the request.
 */
package com.zentevia.asiaplay.payment

internal suspend fun GpBillingConnectionManager.AcknowledgePurchaseHandler.handleRequest(
        request: GpBillingConnectionManager.BillingRequest
) {
    val unprocessedFlowInfo = GpBillingUtils.filterOutFinished(request.billingFlowKeyInfoList)
    if (unprocessedFlowInfo.isEmpty()) {
        processPurchasedOrder(request)
    }

    nextHandler?.handleRequest(request)
}
