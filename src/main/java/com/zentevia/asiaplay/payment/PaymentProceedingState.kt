/*
 * Marks a step as the proceeding step; a null context throws at construction.
 */
package com.zentevia.asiaplay.payment

import kotlin.reflect.KClass

abstract class PaymentProceedingState(context: PaymentContext?) : PaymentProcedureState(context!!) {
    override fun getStateClass(): KClass<*> {
        return PaymentProceedingState::class
    }
}
