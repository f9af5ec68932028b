package com.zentevia.asiaplay.payment

import kotlin.reflect.KClass

abstract class PaymentProcedureState(val paymentContext: PaymentContext) : PaymentState {

    var result: Boolean? = null

    /** How the last navigate entered this step ("directionForward" of its bundle); null when it had none. */
    var directionForward: Boolean? = null


    /**
     * Returns the base step class, which PaymentManager.indexOfState uses as its key.
     */
    abstract fun getStateClass(): KClass<*>
}
