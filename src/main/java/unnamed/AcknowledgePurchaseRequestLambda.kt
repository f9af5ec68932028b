/*
 * Acknowledges a purchase via the flow handler's billing client, suspending until the billing
 * library replies.
 */
package unnamed

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.acknowledgePurchase

internal class AcknowledgePurchaseRequestLambda(
	private val billingHandler: PurchaseFlowState,
	private val params: AcknowledgePurchaseParams,
) {
	suspend operator fun invoke(): BillingResult? {
		// Returns null when no billing client is set.
		return this@AcknowledgePurchaseRequestLambda.billingHandler.handler.billingClient
			?.acknowledgePurchase(params)
	}
}
