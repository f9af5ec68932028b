/*
 * Turns the billing client's callback-based connection into a suspending call that returns a
 * BillingResult or null. The no-client path here and the ConnectionStateListener callbacks share
 * the connect step's connecting flag. Whichever of them first flips that flag resumes the
 * continuation.
 */
package unnamed

import com.android.billingclient.api.BillingResult
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import com.zentevia.asiaplay.payment.GpBillingFlowKeyInfo

class ConnectBillingCoroutine(
    private val coroutineScope: CoroutineScope,
    private val handler: PurchaseFlowState,
    private val state: BillingFlowState.BillingConnectStep
) {
    suspend fun connectBilling(): BillingResult? =
        suspendCoroutine<BillingResult?> { continuation ->
            handler.clientHolder.billingClient?.startConnection(
                ConnectionStateListener(handler, state, continuation),
            ) ?: run {
                // With no client, nothing will call back, so a client-not-exist key info is
                // recorded and null is returned here.
                BillingNonFatalLogger.logNonFatal("connectBilling client empty")
                handler.keyInfos.add(
                    GpBillingFlowKeyInfo(
                        FlowErrorType.PROCESS_FINISHED,
                        FlowResultType.FLOW_FAIL_CLIENT_NOT_EXIST
                    )
                )
                // The continuation is resumed at most once.
                if (state.connecting.compareAndSet(false, true)) {
                    continuation.resume(null)
                } else Unit
            }
        }
}
