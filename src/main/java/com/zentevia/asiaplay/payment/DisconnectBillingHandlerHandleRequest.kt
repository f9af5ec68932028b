/*
 * Stops the connection when the request asks to disconnect or when filterOutFinished returns
 * entries, which is the opposite of the empty-list check in the other handlers; then forwards to
 * nextHandler.
 */
package com.zentevia.asiaplay.payment

import com.zentevia.asiaplay.payment.GpBillingConnectionManager.BillingRequest
import com.zentevia.asiaplay.payment.GpBillingConnectionManager.DisconnectBillingHandler

internal suspend fun DisconnectBillingHandler.handleRequest(request: BillingRequest) {
    if (request.isDisconnectBilling() || GpBillingUtils.filterOutFinished(request.billingFlowKeyInfoList).isNotEmpty()) {
        invokeStopConnection(request)
    }
    nextHandler?.handleRequest(request)
}
