/*
 * Runs the query-product-detail-by-order step for a billing request, then always forwards it to
 * nextHandler when one exists.
 */
package com.zentevia.asiaplay.payment

import com.zentevia.asiaplay.payment.GpBillingConnectionManager.BillingRequest
import com.zentevia.asiaplay.payment.GpBillingConnectionManager.QueryDetailHandler

internal suspend fun QueryDetailHandler.handleRequest(request: BillingRequest) {
    // The step is skipped unless filterOutFinished leaves an empty list for this request.
    if (GpBillingUtils.filterOutFinished(request.billingFlowKeyInfoList).isEmpty()) {
        invokeQueryProductDetailByOrder(request)
    }
    nextHandler?.handleRequest(request)
}
