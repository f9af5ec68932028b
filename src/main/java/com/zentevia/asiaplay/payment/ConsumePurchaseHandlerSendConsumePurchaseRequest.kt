/*
 * Consumes a purchase through the billing client's suspending consumePurchase extension and
 * returns its ConsumeResult.
 */
package com.zentevia.asiaplay.payment

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResult
import com.android.billingclient.api.consumePurchase
import com.zentevia.asiaplay.payment.GpBillingConnectionManager.BillingRequest

/** 解鎖商品 */
internal suspend fun GpBillingConnectionManager.ConsumePurchaseHandler.sendConsumePurchaseRequest(request: BillingRequest, consumeParams: ConsumeParams): ConsumeResult? {
    val billingClient: BillingClient? = GpBillingConnectionManager.getBillingClient(request.billingConnectionManager)
    // With no client this yields null and consumePurchase is never called, so null means no
    // consume was attempted rather than a result carrying an error.
    return billingClient?.consumePurchase(consumeParams)
}
