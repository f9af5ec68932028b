/*
 * Restore-list step of the handler chain: processes prepared restore orders only when
 * filterOutFinished returns an empty list, then always forwards the request.
 */
package com.zentevia.asiaplay.payment

internal suspend fun GpBillingConnectionManager.AcknowledgeRestorePurchaseListHandler.handleRequest(
    request: GpBillingConnectionManager.BillingRequest
) {
    val unprocessedFlowInfo = GpBillingUtils.filterOutFinished(request.billingFlowKeyInfoList)
    if (unprocessedFlowInfo.isEmpty()) {
        processPreparedRestoreOrders(request)
    }

    nextHandler?.handleRequest(request)
}
