/*
 * Fetches product details for the given params through the billing client of the request's
 * connection manager, suspending until the result arrives.
 */
package com.zentevia.asiaplay.payment

import com.android.billingclient.api.ProductDetailsResult
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.queryProductDetails
import com.zentevia.asiaplay.payment.GpBillingConnectionManager.BillingRequest

internal suspend fun GpBillingConnectionManager.QueryDetailHandler.sendQueryProductDetailsRequest(
    request: BillingRequest,
    queryProductDetailsParams: QueryProductDetailsParams
): ProductDetailsResult? {
    // Returns null without sending any query when the connection manager holds no billing client.
    val client = request.billingConnectionManager.billingClient ?: return null
    return client.queryProductDetails(queryProductDetailsParams)
}
