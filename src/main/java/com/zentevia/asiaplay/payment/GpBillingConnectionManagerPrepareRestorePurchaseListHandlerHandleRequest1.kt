/*
 * Runs the prepare-restore-orders step for a billing request, then hands the same request to the
 * next handler in the chain.
 */
package com.zentevia.asiaplay.payment

import com.zentevia.asiaplay.payment.GpBillingConnectionManager.BillingRequest
import com.zentevia.asiaplay.payment.GpBillingConnectionManager.PrepareRestorePurchaseListHandler

internal suspend fun PrepareRestorePurchaseListHandler.handleRequest(request: BillingRequest) {
    if (GpBillingUtils.filterOutFinished(request.billingFlowKeyInfoList).isEmpty()) {
        invokePrepareRestoreOrders(request)
    }
    // Forwarding happens even when the step was skipped; a null nextHandler ends the chain here.
    nextHandler?.handleRequest(request)
}
