/*
 * Sends the acknowledge call for a purchase through the manager's billing client and suspends
 * until the BillingResult arrives.
 */
package com.zentevia.asiaplay.payment

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.acknowledgePurchase

internal suspend fun GpBillingConnectionManager.AcknowledgePurchaseHandler.sendAcknowledgePurchaseRequest(
        request: GpBillingConnectionManager.BillingRequest,
        acknowledgeParams: AcknowledgePurchaseParams
): BillingResult? {
    // The safe call yields null without contacting the billing service when the manager holds no
    // client.
    return request.billingConnectionManager.billingClient?.acknowledgePurchase(acknowledgeParams)
}
