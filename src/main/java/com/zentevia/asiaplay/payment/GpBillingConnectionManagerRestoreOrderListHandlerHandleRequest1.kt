/*
 * Runs the step that processes acknowledged restore orders for a billing request, then forwards it
 * to nextHandler when one is set.
 */
package com.zentevia.asiaplay.payment

import com.zentevia.asiaplay.payment.GpBillingConnectionManager.BillingRequest
import com.zentevia.asiaplay.payment.GpBillingConnectionManager.RestoreOrderListHandler

internal suspend fun RestoreOrderListHandler.handleRequest(request: BillingRequest) {
    // The step runs only when filterOutFinished returns an empty list.
    if (GpBillingUtils.filterOutFinished(request.billingFlowKeyInfoList).isEmpty()) {
        invokeProcessAcknowledgedRestoreOrders(request)
    }
    nextHandler?.handleRequest(request)
}
