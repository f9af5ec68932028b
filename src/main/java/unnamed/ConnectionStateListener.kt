/*
 * Receives billing connection callbacks, records each one as a key info on the purchase flow state
 * and resumes the coroutine waiting in connectBilling. The shared connecting flag decides which
 * callback resumes: the first to flip it from false to true delivers its value, and later
 * callbacks only add key infos. A winning disconnect resumes with null, and a winning
 * setup-finished resumes with its BillingResult.
 */
package unnamed

import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import com.zentevia.asiaplay.payment.GpBillingFlowKeyInfo

class ConnectionStateListener(
    private val handler: PurchaseFlowState,
    private val state: BillingFlowState.BillingConnectStep,
    private val continuation: Continuation<BillingResult?>
) : BillingClientStateListener {
    override fun onBillingServiceDisconnected() {
        BillingNonFatalLogger.logNonFatal("connectBilling onBillingServiceDisconnected")
        if (state.connecting.compareAndSet(false, true)) {
            // A disconnect that arrives before any result is recorded as a flow error, because the
            // waiting connect ends with no result.
            handler.keyInfos.add(
                GpBillingFlowKeyInfo(
                    FlowErrorType.FLOW_ERROR,
                    FlowResultType.FLOW_API_FAIL_ON_BILLING_SERVICE_DISCONNECTED
                )
            )
            continuation.resume(null)
        } else {
            // Already resumed: only record the disconnect.
            handler.keyInfos.add(
                GpBillingFlowKeyInfo(
                    FlowErrorType.PROCESS_FINISHED,
                    FlowResultType.FLOW_API_FAIL_ON_BILLING_SERVICE_DISCONNECTED
                )
            )
        }
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        BillingNonFatalLogger.logBillingResult(billingResult, "connectBilling onBillingSetupFinished")
        // The setup-finished key info, with its BillingResult attached, is added even if the
        // continuation was already resumed, so every response stays recorded.
        handler.keyInfos.add(
            GpBillingFlowKeyInfo(
                FlowErrorType.PROCESS_FINISHED,
                FlowResultType.FLOW_API_SUCCESS_ON_BILLING_SETUP_FINISHED
            )
                .also {
                    it.purchaseApiError = GpBillingFlowKeyInfo.PurchaseApiError()
                        .also { error ->
                            error.billingResult = billingResult
                        }
                }
        )
        // Resuming a continuation twice throws, so only the first callback to flip the flag
        // resumes it.
        if (state.connecting.compareAndSet(false, true)) {
            continuation.resume(billingResult)
        }
    }
}
