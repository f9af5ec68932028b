/*
 * Suspends until a billing connection attempt settles and resumes with a BillingResult or null.
 * When a client exists, ConnectBillingStateListener gets the request, the handler and the
 * continuation, and is left to resume it. With no client, a client-not-exist entry is recorded on
 * the request and the call resumes with null.
 */
package com.zentevia.asiaplay.payment

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.zentevia.asiaplay.payment.GpBillingConnectionManager.BillingRequest
import com.zentevia.asiaplay.payment.GpBillingConnectionManager.ConnectBillingHandler
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

internal suspend fun connectBilling(request: BillingRequest,handler: ConnectBillingHandler): BillingResult? {
    return suspendCoroutine { continuation ->
        val billingClient: BillingClient? = GpBillingConnectionManager.getBillingClient(request.billingConnectionManager)
        if (billingClient != null) {
            billingClient.startConnection(ConnectBillingStateListener(request,handler, continuation))
        } else {
            GpBillingLogManager.logNonFatal("connectBilling client empty")
            // The entry goes onto the request's shared list, which later handlers pass through
            // filterOutFinished.
            val flowInfo = GpBillingFlowKeyInfo(GpBillingKeyLogType.PROCESS_FINISHED, GpBillingKeyLogAction.FLOW_FAIL_CLIENT_NOT_EXIST)
            request.billingFlowKeyInfoList.add(flowInfo)
            // Resume only once; the flag guards against a second resume
            if (!handler.isConnected) {
                handler.isConnected = true
                continuation.resume(null)
            }
        }
    }
}
