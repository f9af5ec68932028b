/*
 * Turns the billing client's callback-based product details query into a suspending call. run
 * suspends until the callback resumes it with the billing result and details paired together. It
 * returns null at once when the billing handler has no listener client.
 */
package unnamed

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryProductDetailsResult
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class QueryProductDetailsJob(
    private val handler: PurchaseFlowState,
    private val params: QueryProductDetailsParams
) {
    /**
     * Bridges the listener interface to the continuation by resuming it with both results wrapped
     * in one ProductDetailsQueryResult.
     */
    private class ProductDetailsResponseCallback(
        private val continuation: CancellableContinuation<ProductDetailsQueryer.ProductDetailsQueryResult?>
    ) : ProductDetailsResponseListener {
        override fun onProductDetailsResponse(
            billingResult: BillingResult,
            productDetailsResult: QueryProductDetailsResult
        ) {
            continuation.resume(
                ProductDetailsQueryer.ProductDetailsQueryResult(billingResult, productDetailsResult)
            )
        }
    }

    /**
     * No cancellation handler is registered, so if the caller is cancelled first, a later resume
     * from the callback is ignored by the cancelled continuation.
     */
    suspend fun run(): ProductDetailsQueryer.ProductDetailsQueryResult? {
        return suspendCancellableCoroutine { continuation ->
            val client = handler.billingHandler.listener

            if (client == null) {
                continuation.resume(null)
            } else {
                client.queryProductDetailsAsync(
                    params,
                    ProductDetailsResponseCallback(continuation)
                )
            }
        }
    }
}
