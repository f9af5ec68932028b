/*
 * Abstract payment state that requires a non-null context and always reports
 * PaymentConfirmationState as its class key.
 */
package com.zentevia.asiaplay.payment

import kotlin.reflect.KClass

abstract class PaymentConfirmationState(paymentContext: PaymentContext?) : PaymentProcedureState(paymentContext!!) {
    override fun getStateClass(): KClass<*> {
        return PaymentConfirmationState::class
    }
}
