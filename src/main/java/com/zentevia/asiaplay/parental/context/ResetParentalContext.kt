/*
 * Sets up the reset flow: the current-PIN check comes first, then the steps and SetNewPinState
 * from buildStates, and PinConfirmationState last. A missing profile is reported, yet the registry
 * is still built.
 */
package com.zentevia.asiaplay.parental.context

import com.zentevia.asiaplay.parental.state.InputCurrentPinState
import com.zentevia.asiaplay.parental.state.PinConfirmationState

class ResetParentalContext(builder: Builder) : ParentalContext(builder) {

    class Builder : ParentalContext.Builder() {
        override fun build(): ParentalContext {
            return ResetParentalContext(this)
        }
    }

    override fun start(
        stateListener: ParentalStateListener, actionListener: ParentalInterceptActionListener?
    ) {
        setStateListener(stateListener)
        if (getProfile() == null) {
            stateListener.onError(
                null,
                null,
                "PARENTAL_ERROR_BUILD_STATES_FAILED",
                null
            )
        }
        getStates()[InputCurrentPinState::class] = InputCurrentPinState(this)
        buildStates()
        getStates()[PinConfirmationState::class] = PinConfirmationState(this)
        setInterceptActionListener(actionListener)
    }
}
