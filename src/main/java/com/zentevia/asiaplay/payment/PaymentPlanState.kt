/*
 * Marks a step as the plan step; a null context throws at construction.
 */
package com.zentevia.asiaplay.payment

import kotlin.reflect.KClass

abstract class PaymentPlanState(context: PaymentContext?) : PaymentProcedureState(context!!) {
    override fun getStateClass(): KClass<*> {
        return PaymentPlanState::class
    }
}
