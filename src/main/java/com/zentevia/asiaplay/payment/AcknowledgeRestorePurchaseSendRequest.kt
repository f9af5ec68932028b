/*
 * Sends the acknowledge call for a restored purchase through the manager's billing client, logs
 * the outcome and returns it, or null when no client exists.
 */
package com.zentevia.asiaplay.payment

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.acknowledgePurchase

internal suspend fun GpBillingConnectionManager.AcknowledgeRestorePurchaseListHandler.sendAcknowledgePurchaseRequest(
    request: GpBillingConnectionManager.BillingRequest,
    acknowledgeParams: AcknowledgePurchaseParams
): BillingResult? {
    val billingResult = request.billingConnectionManager.billingClient?.acknowledgePurchase(acknowledgeParams)
    // The result is logged even when it is null because no client was present.
    GpBillingLogManager.logBillingResult("acknowledgePurchase", billingResult)
    return billingResult
}
