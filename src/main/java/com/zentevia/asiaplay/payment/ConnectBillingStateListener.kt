/*
 * Bridges the billing client's connection callbacks to a suspended coroutine. Each setup callback
 * logs its result and appends a PROCESS_FINISHED entry holding the BillingResult to the request's
 * flow log; a disconnect appends its own entry.
 */
package com.zentevia.asiaplay.payment

import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class ConnectBillingStateListener internal constructor(
        private val request: GpBillingConnectionManager.BillingRequest,
        private val handler: GpBillingConnectionManager.ConnectBillingHandler,
        private val continuation: Continuation<BillingResult?>
) : BillingClientStateListener {

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        GpBillingLogManager.logBillingResult("connectBilling onBillingSetupFinished", billingResult)
        val flowKeyInfo = GpBillingFlowKeyInfo(
                GpBillingKeyLogType.PROCESS_FINISHED, GpBillingKeyLogAction.FLOW_API_SUCCESS_ON_BILLING_SETUP_FINISHED
        ).apply {
            purchaseApiError = GpBillingFlowKeyInfo.PurchaseApiError().apply {
                this.billingResult = billingResult
            }
        }
        request.billingFlowKeyInfoList.add(flowKeyInfo)

        // The isConnected flag on the shared handler lets the continuation resume only once;
        // resuming it a second time would throw IllegalStateException.
        if (!handler.isConnected) {
            handler.isConnected = true
            continuation.resume(billingResult)
        }
    }

    override fun onBillingServiceDisconnected() {
        GpBillingLogManager.logNonFatal("connectBilling onBillingServiceDisconnected")
        val flowKeyInfo = GpBillingFlowKeyInfo(
                GpBillingKeyLogType.PROCESS_FINISHED, GpBillingKeyLogAction.FLOW_API_FAIL_ON_BILLING_SERVICE_DISCONNECTED
        )
        // Nothing is resumed here, so a coroutine still awaiting setup keeps waiting.
        request.billingFlowKeyInfoList.add(flowKeyInfo)
    }

}
