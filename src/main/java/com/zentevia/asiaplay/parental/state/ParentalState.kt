/*
 * Base class whose subclasses fill a bundle in enter and then publish it or hand it on, both
 * reported under the class from getStateClass.
 */
package com.zentevia.asiaplay.parental.state

import android.os.Bundle
import com.zentevia.asiaplay.parental.context.ParentalContext
import kotlin.reflect.KClass

abstract class ParentalState(val parentalContext: ParentalContext) {
    abstract fun getStateClass(): KClass<*>
    abstract fun enter(data: Bundle?)

    /**
     * Looks up the state stored under this state's own class; if there is none, the listener gets
     * an error code.
     */
    fun proceedToFirstState(data: Bundle?) {
        parentalContext.getState(getStateClass())?.let {
            parentalContext.transitionTo(it, data)
        } ?: run {
            parentalContext.getStateListener()?.onError(getStateClass(), data, "PARENTAL_ERROR_PROCEED_TO_FIRST_STATE_FAILED", null)
        }
    }

    fun notifyStateChanged(data: Bundle?) {
        parentalContext.getStateListener()?.onStateChanged(getStateClass(), data)
    }
}
