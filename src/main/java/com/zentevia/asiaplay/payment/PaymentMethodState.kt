/*
 * Marks a step as the payment-method step; a null context throws at construction.
 */
package com.zentevia.asiaplay.payment

import kotlin.reflect.KClass

abstract class PaymentMethodState(context: PaymentContext?) : PaymentProcedureState(context!!) {
    override fun getStateClass(): KClass<*> {
        return PaymentMethodState::class
    }
}
