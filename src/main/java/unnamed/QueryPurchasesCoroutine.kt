/*
 * Queries owned purchases of a single product type through the billing client's suspending
 * queryPurchasesAsync extension.
 */
package unnamed

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.PurchasesResult
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.queryPurchasesAsync

class QueryPurchasesCoroutine(
    private val detailType: ProductType,
    private val handler: PurchaseFlowState
) {
    /**
     * When a client exists, the call suspends until the async query completes and then returns its
     * PurchasesResult.
     */
    suspend fun queryPurchases(): PurchasesResult? {
        // The when is exhaustive over ProductType, so adding a new ProductType value will not
        // compile until it is mapped here.
        val queryPurchasesParams = QueryPurchasesParams.newBuilder()
            .setProductType(
                when (detailType) {
                    ProductType.SUBS -> BillingClient.ProductType.SUBS
                    ProductType.IN_APP -> BillingClient.ProductType.INAPP
                }
            )
            .build()

        // Without a billing client there is nothing to query.
        return handler.clientHolder.billingClient?.queryPurchasesAsync(
            queryPurchasesParams,
        )
    }
}
