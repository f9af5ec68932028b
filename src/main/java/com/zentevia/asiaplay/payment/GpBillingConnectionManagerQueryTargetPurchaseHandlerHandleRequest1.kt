/*
 * Runs the handle-purchase-by-order step for a billing request, then passes the request on to the
 * next handler in the chain.
 */
package com.zentevia.asiaplay.payment

import com.zentevia.asiaplay.payment.GpBillingConnectionManager.BillingRequest
import com.zentevia.asiaplay.payment.GpBillingConnectionManager.QueryTargetPurchaseHandler

internal suspend fun QueryTargetPurchaseHandler.handleRequest(request: BillingRequest) {
    if (GpBillingUtils.filterOutFinished(request.billingFlowKeyInfoList).isEmpty()) {
        invokeHandlePurchaseByOrder(request)
    }
    // The request is forwarded whether or not the step ran above.
    nextHandler?.handleRequest(request)
}
