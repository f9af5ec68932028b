/*
 * Chain step that runs invokeProcessConsumedPurchaseList only when filterOutFinished returns an
 * empty list, then passes the request on to nextHandler regardless.
 */
package com.zentevia.asiaplay.payment

import com.zentevia.asiaplay.payment.GpBillingConnectionManager.BillingRequest
import com.zentevia.asiaplay.payment.GpBillingConnectionManager.DeleteRestoreOrdersResultHandler

internal suspend fun DeleteRestoreOrdersResultHandler.handleRequest(request: BillingRequest) {
    val filtered = GpBillingUtils.filterOutFinished(request.billingFlowKeyInfoList)
    if (filtered.isEmpty()) {
        invokeProcessConsumedPurchaseList(request)
    }
    nextHandler?.handleRequest(request)
}
