/*
 * Makes the same consume call as the single-purchase handler, but logs the billing result under
 * "consumePurchase" before returning the ConsumeResult.
 */
package com.zentevia.asiaplay.payment

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResult
import com.android.billingclient.api.consumePurchase
import com.zentevia.asiaplay.payment.GpBillingConnectionManager.BillingRequest

/** 解鎖商品 */
internal suspend fun GpBillingConnectionManager.ConsumeRestorePurchaseListHandler.sendConsumePurchaseRequest(
    request: BillingRequest,
    consumeParams: ConsumeParams
): ConsumeResult? {
    val billingClient: BillingClient? = GpBillingConnectionManager.getBillingClient(request.billingConnectionManager)
    val result = billingClient?.consumePurchase(consumeParams)
    // With no client, result and billingResult are both null, and that null is still passed to the
    // logger below.
    val billingResult = result?.billingResult
    GpBillingLogManager.logBillingResult("consumePurchase", billingResult)
    return result
}
