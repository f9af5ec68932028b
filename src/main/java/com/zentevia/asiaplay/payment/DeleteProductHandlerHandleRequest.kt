/*
 * Chain step that runs invokeProcessConsumedPurchase only when filterOutFinished returns an empty
 * list, then hands the request to nextHandler either way.
 */
package com.zentevia.asiaplay.payment

import com.zentevia.asiaplay.payment.GpBillingConnectionManager.BillingRequest
import com.zentevia.asiaplay.payment.GpBillingConnectionManager.DeleteProductHandler

internal suspend fun DeleteProductHandler.handleRequest(request: BillingRequest) {
    val filtered = GpBillingUtils.filterOutFinished(request.billingFlowKeyInfoList)
    if (filtered.isEmpty()) {
        invokeProcessConsumedPurchase(request)
    }
    nextHandler?.handleRequest(request)
}
