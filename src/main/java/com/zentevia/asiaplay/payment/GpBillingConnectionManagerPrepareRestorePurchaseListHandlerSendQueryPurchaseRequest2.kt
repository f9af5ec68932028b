/*
 * Queries the purchases of one product type through the billing client held by the request's
 * connection manager, suspending until the result arrives.
 */
package com.zentevia.asiaplay.payment

import com.android.billingclient.api.PurchasesResult
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.queryPurchasesAsync
import com.zentevia.asiaplay.payment.GpBillingConnectionManager.BillingRequest

internal suspend fun GpBillingConnectionManager.PrepareRestorePurchaseListHandler.sendQueryPurchaseRequest(type: GpBillingUtils.CpDetailType, request: BillingRequest): PurchasesResult? {
    // The detail type is turned into the product type string that QueryPurchasesParams expects.
    val prodType = GpBillingUtils.toDetailTypeString(true, type)
    val queryPurchasesParams = QueryPurchasesParams.newBuilder().setProductType(prodType).build()
    // With no billing client the query is never sent and null is returned, so callers must handle
    // a null result.
    val billingClient = request.billingConnectionManager.billingClient ?: return null
    return billingClient.queryPurchasesAsync(queryPurchasesParams)
}
