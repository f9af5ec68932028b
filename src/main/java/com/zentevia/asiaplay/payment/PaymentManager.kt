/*
 * Defines the base for a payment flow: it runs on an optional activity, sends progress, completion
 * and errors to a process listener, and sends user dismiss, cancel or action events to a second
 * listener. startPayment builds a context from the start bundle and stores it before applyContext
 * runs, so getCurrentContext already returns it during that call.
 */
package com.zentevia.asiaplay.payment

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import kotlin.reflect.KClass
import org.json.JSONObject

abstract class PaymentManager(
    val activity: FragmentActivity?,
    var processListener: PaymentProcessListener,
    var interceptActionListener: PaymentInterceptActionListener,
) {

    private var currentContext: PaymentContext? = null

    /**
     * Each call replaces the stored context with a new one.
     */
    fun startPayment(data: Bundle?) {
        val context = createContext(data)
        currentContext = context
        applyContext(context)
    }

    abstract fun createContext(data: Bundle?): PaymentContext

    abstract fun applyContext(context: PaymentContext?)

    abstract fun start()

    abstract fun handleExtras(extra: Bundle?)

    abstract fun release()


    fun getCurrentContext(): PaymentContext? {
        return currentContext
    }




    interface PaymentProcessListener {
        fun onStateChanged(state: Int, data: Bundle?)
        fun onStatesCompleted(stateList: List<KClass<*>>?, success: Boolean)
        fun onError(
            state: Int,
            data: Bundle?,
            errorCode: String?,
            errorMessage: String?,
            errorRes: JSONObject?
        )
    }

    interface PaymentInterceptActionListener {
        fun onDismiss()
        fun onCancel()
        fun onAction(action: String?, extraData: Bundle?)
    }

    companion object {
        /**
         * Ranks a step class, e.g. PaymentMethodState::class gives 1, while null or any other
         * class gives -1; equality is exact, so pass getStateClass(), not a subclass's own KClass.
         */
        fun indexOfState(state: KClass<*>?): Int {
            return when (state) {
                PaymentPlanState::class -> 0
                PaymentMethodState::class -> 1
                PaymentProceedingState::class -> 2
                PaymentConfirmationState::class -> 3
                else -> -1
            }
        }
    }
}
