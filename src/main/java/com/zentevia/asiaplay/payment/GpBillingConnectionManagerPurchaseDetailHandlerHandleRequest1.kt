/*
 * Runs the purchase-detail step for a billing request, then always hands the request on to
 * nextHandler when one is set.
 */
package com.zentevia.asiaplay.payment

import com.zentevia.asiaplay.payment.GpBillingConnectionManager.BillingRequest
import com.zentevia.asiaplay.payment.GpBillingConnectionManager.PurchaseDetailHandler

internal suspend fun PurchaseDetailHandler.handleRequest(request: BillingRequest) {
    // The step runs only if filterOutFinished returns an empty list for the request's key info
    // list.
    if (GpBillingUtils.filterOutFinished(request.billingFlowKeyInfoList).isEmpty()) {
        invokePurchaseDetail(request)
    }
    nextHandler?.handleRequest(request)
}
