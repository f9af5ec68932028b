/*
 * Runs a subclass's process step on the flow handler's coroutine scope, then passes the same
 * PurchaseFlowState to the next listener, so handlers form a chain. When a listener exists, a
 * failure is recorded in the state as an UNEXPECTED_ERROR and the chain goes on. Without a
 * listener, the exception propagates.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlinx.coroutines.launch

internal abstract class BaseBillingHandler(
    val listener: ResultListener?,
) : ResultListener {
    companion object {
        @JvmStatic
        fun hasPendingElements(state: PurchaseFlowState): Boolean {
            val errors = state.errors
            // Errors of type PROCESS_FINISHED are ignored, so a null list, or a list that holds
            // only those errors, counts as nothing pending.
            val normalizedErrors = errors?.filter { error: FlowError -> error.type != FlowErrorType.PROCESS_FINISHED }.orEmpty()
            return normalizedErrors.isNotEmpty()
        }
    }

    override fun onResult(result: PurchaseFlowState) {
        result.handler.scope.launch {
            try {
                process(result)
            } catch (e: CancellationException) {
                throw e // 合法跳脱，沒有任何紀錄需求
            } catch (e: Exception) {
                if (listener != null) {
                    BillingNonFatalLogger.logNonFatal("${this@BaseBillingHandler.javaClass.simpleName} execute exception: ${e.message}")

                    // fall back
                    result.hasError = true
                    val error = FlowError(FlowErrorType.UNEXPECTED_ERROR, ConfirmState.FLOW_UNEXPECTED_HANDLER_EXCEPTION)
                    error.exception = e
                    // The errors list must be non-null here, or this line throws.
                    result.errors!!.add(error)
                    result.restoredItem?.extraInfo = error
                } else {
                    throw e
                }
            }
            listener?.onResult(result)
        }
    }

    abstract suspend fun process(result: PurchaseFlowState)
}
