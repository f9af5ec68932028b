package com.zentevia.asiaplay.payment

import kotlin.reflect.KClass

abstract class PaymentProcedureState(protected val paymentContext: PaymentContext) : PaymentState {

    var result: Boolean? = null

    fun getPaymentContext(): PaymentContext {
        return paymentContext
    }

    /**
     * Returns the base step class, which PaymentManager.indexOfState uses as its key.
     */
    abstract fun getStateClass(): KClass<*>
}
