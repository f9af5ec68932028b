/*
 * One link of a handler chain: invokeProcessActivatedOrder runs only when filterOutFinished
 * returns an empty list, and the request then goes to nextHandler whether or not it ran.
 */
package com.zentevia.asiaplay.payment

import com.zentevia.asiaplay.payment.GpBillingConnectionManager.BillingRequest
import com.zentevia.asiaplay.payment.GpBillingConnectionManager.ConsumePurchaseHandler

suspend fun ConsumePurchaseHandler.handleRequest(request: BillingRequest) {
    val filtered = GpBillingUtils.filterOutFinished(request.billingFlowKeyInfoList)
    if (filtered.isEmpty()) {
        invokeProcessActivatedOrder(request)
    }
    nextHandler?.handleRequest(request)
}
