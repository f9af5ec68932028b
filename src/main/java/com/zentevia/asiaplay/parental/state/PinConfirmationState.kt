/*
 * Publishes the confirmation step with the caller's bundle unchanged and adds no keys; a null
 * bundle stays null.
 */
package com.zentevia.asiaplay.parental.state

import android.os.Bundle
import com.zentevia.asiaplay.parental.context.ParentalContext
import kotlin.reflect.KClass

class PinConfirmationState(context: ParentalContext) : ParentalState(context) {
    override fun getStateClass(): KClass<*> {
        return PinConfirmationState::class
    }

    override fun enter(data: Bundle?) {
        notifyStateChanged(data)
    }
}
