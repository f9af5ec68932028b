package com.zentevia.asiaplay.payment

import com.zentevia.asiaplay.payment.GpBillingConnectionManager.BillingRequest
import com.zentevia.asiaplay.payment.GpBillingConnectionManager.PurchaseDetailHandler

/**
 * Runs the purchase-detail step only when there are no key info entries, then always forwards the
 * request down the chain.
 */
internal fun PurchaseDetailHandler.handleRequest(request: BillingRequest) {
    if (GpBillingUtils.getKeyInfoList(request.billingFlowKeyInfoList).isEmpty()) {
        invokePurchaseDetail(request)
    }
    nextHandler?.handleRequest(request)
}
