/*
 * Builds the switch flow from the control status. DISABLED registers the current-PIN check
 * followed by buildStates' steps and SetNewPinState, and NONE registers only SetNewPinState. Any
 * other status, or a null one, is reported as an error. PinConfirmationState is added last in
 * every case.
 */
package com.zentevia.asiaplay.parental.context

import com.zentevia.asiaplay.cloud.model3.type.ParentalControlStatus
import com.zentevia.asiaplay.parental.state.InputCurrentPinState
import com.zentevia.asiaplay.parental.state.PinConfirmationState
import com.zentevia.asiaplay.parental.state.SetNewPinState

class SwitchParentalContext(builder: Builder) : ParentalContext(builder) {

    class Builder : ParentalContext.Builder() {
        override fun build(): ParentalContext {
            return SwitchParentalContext(this)
        }
    }

    override fun start(
        stateListener: ParentalStateListener, actionListener: ParentalInterceptActionListener?
    ) {
        setStateListener(stateListener)
        // A null status is reported here once; the when below runs only for a non-null status.
        if (getStatus() == null) {
            stateListener.onError(
                null,
                null,
                "PARENTAL_ERROR_BUILD_STATES_FAILED",
                null
            )
        } else when (getStatus()) {
            // A missing profile is reported here and buildStates still runs; with a null profile
            // it adds only SetNewPinState.
            ParentalControlStatus.DISABLED -> {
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
            }
            ParentalControlStatus.NONE -> {
                getStates()[SetNewPinState::class] = SetNewPinState(this)
            }
            else -> {
                //Error CASE
                stateListener.onError(
                    null,
                    null,
                    "PARENTAL_ERROR_BUILD_STATES_FAILED",
                    null
                )
            }
        }

        // This is added even after an error, so the registry always holds at least this state once
        // start() returns.
        getStates()[PinConfirmationState::class] = PinConfirmationState(this)
        setInterceptActionListener(actionListener)
    }
}
