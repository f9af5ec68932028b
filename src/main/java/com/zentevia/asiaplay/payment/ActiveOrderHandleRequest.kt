/*
 * Active-order step of the handler chain: processes the acknowledged purchase order only when
 * filterOutFinished returns an empty list, then always forwards the request.
 */
package com.zentevia.asiaplay.payment

internal suspend fun GpBillingConnectionManager.ActiveOrderHandler.handleRequest(
    request: GpBillingConnectionManager.BillingRequest
) {
    val unprocessedFlowInfo = GpBillingUtils.filterOutFinished(request.billingFlowKeyInfoList)
    if (unprocessedFlowInfo.isEmpty()) {
        processAcknowledgedPurchaseOrder(request)
    }

    nextHandler?.handleRequest(request)
}
