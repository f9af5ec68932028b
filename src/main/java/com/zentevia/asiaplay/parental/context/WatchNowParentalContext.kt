/*
 * Builds the flow from the control's behaviorType. PIN_CODE_REQUIRED gives the current-PIN check
 * plus buildStates' steps, PARENTAL_CONTROL_NOT_CONFIGURED gives only SetNewPinState, and any
 * other type is reported. PinConfirmationState always ends the registry.
 */
package com.zentevia.asiaplay.parental.context

import com.zentevia.asiaplay.cloud.model3.type.ParentalControlBehaviorType
import com.zentevia.asiaplay.parental.state.InputCurrentPinState
import com.zentevia.asiaplay.parental.state.PinConfirmationState
import com.zentevia.asiaplay.parental.state.SetNewPinState

class WatchNowParentalContext(builder: Builder) : ParentalContext(builder) {

    class Builder : ParentalContext.Builder() {
        override fun build(): ParentalContext {
            return WatchNowParentalContext(this)
        }
    }

    override fun start(
        stateListener: ParentalStateListener, actionListener: ParentalInterceptActionListener?
    ) {
        setStateListener(stateListener)
        // The error is reported but execution continues. A missing profile is reported here only;
        // buildStates leaves it to this check.
        if (getParentalControl() == null || getProfile() == null) {
            stateListener.onError(
                null,
                null,
                "PARENTAL_ERROR_BUILD_STATES_FAILED",
                null
            )
        }
        // When the control is null, only PinConfirmationState is registered after the onError call.
        getParentalControl()?.let { control ->
            when (control.behaviorType) {
                // Example: a null profile here leaves the order InputCurrentPinState,
                // SetNewPinState, PinConfirmationState.
                ParentalControlBehaviorType.PIN_CODE_REQUIRED -> {
                    getStates()[InputCurrentPinState::class] = InputCurrentPinState(this)
                    buildStates()
                }
                ParentalControlBehaviorType.PARENTAL_CONTROL_NOT_CONFIGURED -> {
                    getStates()[SetNewPinState::class] = SetNewPinState(this)
                }
                else -> {
                    // When the profile was also null, this is a second onError call in the same
                    // start().
                    stateListener.onError(
                        null,
                        null,
                        "PARENTAL_ERROR_BUILD_STATES_FAILED",
                        null
                    )
                }
            }
        }

        // As the last insertion, findNextState returns null for PinConfirmationState, so the flow
        // has no step after it.
        getStates()[PinConfirmationState::class] = PinConfirmationState(this)
        setInterceptActionListener(actionListener)
    }
}
