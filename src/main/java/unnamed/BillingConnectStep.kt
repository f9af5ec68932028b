/*
 * Connects the billing client on the IO dispatcher and records the outcome on the shared
 * purchase-flow state. handle only delegates to connect, which runs ConnectBillingCoroutine and
 * treats just a non-null OK result as success, notifying the listener; otherwise it marks the
 * state as failed.
 */
package unnamed

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.atomic.AtomicBoolean
import com.zentevia.asiaplay.payment.GpBillingFlowKeyInfo

class BillingConnectStep(nextStep: ProductDetailSupportStep) : BaseBillingHandler(nextStep) {
    val connecting = AtomicBoolean(false)

    override suspend fun handle(state: PurchaseFlowState) {
        connect(state)
    }

    suspend fun connect(
        state: PurchaseFlowState,
    ) {
        BillingNonFatalLogger.logNonFatal("startConnection")
        BillingNonFatalLogger.logNonFatal("connectBilling")
        val result: BillingResult? = withContext(Dispatchers.IO) {
            ConnectBillingCoroutine(state, this@BillingConnectStep).run()
        }
        val type: FlowErrorType
        val event: BillingFlowEvent
        // A null result counts as a failure, just like any non-OK response code.
        if (result != null && result.responseCode == BillingClient.BillingResponseCode.OK) {
            // 連線成功
            BillingNonFatalLogger.logNonFatal("startConnection success")

            type = FlowErrorType.PROCESS_FINISHED
            event = BillingFlowEvent.FLOW_SUCCESS_CONNECTION

            state.billingListener?.onConnected(result)

        } else { // 連線失敗
            BillingNonFatalLogger.logNonFatal("startConnection fail")
            state.connectionFailed = true


            type = FlowErrorType.FLOW_ERROR
            event = BillingFlowEvent.FLOW_FAIL_CONNECTION
        }

        // The event is added on both paths, so each completed connect call appends one entry; on
        // failure billingResult may be null.
        val info = GpBillingFlowKeyInfo(type, event)
        val errorInfo = GpBillingFlowKeyInfo.PurchaseApiError()
        errorInfo.billingResult = result
        info.apiError = errorInfo
        state.events.add(info)
    }
}
