/*
 * Binds the four generic payment steps to their CpPay implementations. startStates ignores
 * statesInfo and keys stateMap by the generic base classes, so a lookup by base class returns the
 * CpPay state. It then stores both listeners, which the states dereference with !!. Builder.build
 * returns this subclass.
 */
package com.zentevia.asiaplay.payment.cppay

import com.zentevia.asiaplay.payment.PaymentConfirmationState
import com.zentevia.asiaplay.payment.PaymentContext
import com.zentevia.asiaplay.payment.PaymentMethodState
import com.zentevia.asiaplay.payment.PaymentPlanState
import com.zentevia.asiaplay.payment.PaymentProceedingState
import kotlin.reflect.KClass

class CpPayPaymentContext(builder: Builder) : PaymentContext(builder) {

    override fun startStates(statesInfo: List<KClass<*>?>?,
                             stateListener: PaymentStateListener?,
                             actionListener: PaymentInterceptActionListener?) {
        stateMap[PaymentPlanState::class] = CpPayPaymentPlanState(this)
        stateMap[PaymentMethodState::class] = CpPayPaymentMethodState(this)
        stateMap[PaymentProceedingState::class] = CpPayPaymentProceedingState(this)
        stateMap[PaymentConfirmationState::class] = CpPayPaymentConfirmationState(this)

        this.stateListener = stateListener
        this.interceptActionListener = actionListener
    }

    class Builder : PaymentContext.Builder() {
        override fun build(): PaymentContext {
            return CpPayPaymentContext(this)
        }
    }
}
