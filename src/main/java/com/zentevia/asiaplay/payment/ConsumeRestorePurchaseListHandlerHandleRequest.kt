/*
 * Chain step that calls invokeProcessRestoredOrder only when filterOutFinished leaves the
 * request's list empty, then always forwards the request to nextHandler if one is set.
 */
package com.zentevia.asiaplay.payment

import com.zentevia.asiaplay.payment.GpBillingConnectionManager.BillingRequest
import com.zentevia.asiaplay.payment.GpBillingConnectionManager.ConsumeRestorePurchaseListHandler

suspend fun ConsumeRestorePurchaseListHandler.handleRequest(request: BillingRequest) {
    val filtered = GpBillingUtils.filterOutFinished(request.billingFlowKeyInfoList)
    if (filtered.isEmpty()) {
        invokeProcessRestoredOrder(request)
    }
    nextHandler?.handleRequest(request)
}
