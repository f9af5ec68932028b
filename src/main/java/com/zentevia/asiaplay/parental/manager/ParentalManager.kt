package com.zentevia.asiaplay.parental.manager

import android.os.Bundle
import com.zentevia.asiaplay.parental.context.ParentalContext
import com.zentevia.asiaplay.parental.state.EmailOTPState
import com.zentevia.asiaplay.parental.state.InputCurrentPinState
import com.zentevia.asiaplay.parental.state.InputEmailState
import com.zentevia.asiaplay.parental.state.PasswordVerificationState
import com.zentevia.asiaplay.parental.state.PinConfirmationState
import com.zentevia.asiaplay.parental.state.SetNewPinState
import kotlin.reflect.KClass

/**
 * Forwards ParentalContext callbacks to processListener. State changes arrive as an index from the
 * companion constants, but errors keep the state class.
 */
class ParentalManager(
    private val parentalContext: ParentalContext,
    val processListener: ParentalProcessListener,
    private val interceptListener: ParentalInterceptActionListener
) {

    /**
     * Current Parental state index. Default in 'NOT_ACTIVATED'.
     * @see NOT_ACTIVATED
     * */
    private var currentIndex: Int = -1

    /**
     * Indexes of the parental states
     * */
    companion object {
        /**
         * Also returned for any state class that indexOfState does not map. Real states use 0 to
         * 5.
         */
        const val NOT_ACTIVATED = -1
        const val CURRENT_PIN_INPUT = 0
        const val FORGOT_PIN_PASSWORD = 1
        const val FORGOT_PIN_EMAIL = 2
        const val FORGOT_PIN_EMAIL_OTP = 3
        const val SET_NEW_PIN = 4
        const val PIN_CONFIRMATION = 5
    }

    /**
     * To attach the current app to the current state of the context
     * @param [context] The instance of the context to attach
     * */
    private fun attach(context: ParentalContext) {
        var startFailed = false
        context.start(
            object : ParentalContext.ParentalStateListener {
                override fun onStateChanged(parentalState: KClass<*>, data: Bundle?) {
                    // A state class with no branch in indexOfState reaches the listener as
                    // NOT_ACTIVATED.
                    processListener.onStateChanged(indexOfState(parentalState), data)
                }

                override fun onError(
                    parentalState: KClass<*>?,
                    data: Bundle?,
                    errorCode: String,
                    errorMessage: String?
                ) {
                    // Unlike onStateChanged, errors pass the state class through unmapped.
                    startFailed = true
                    processListener.onError(parentalState, data, errorCode, errorMessage)
                }
            },
            object : ParentalContext.ParentalInterceptActionListener {}
        )

        // This is reported once context.start returns. It reports false if an error arrived during start.
        processListener.onResult(!startFailed)
    }

    /**
     * Start a new session of [ParentalContext]
     * */
    fun start() {
        attach(parentalContext)
    }

    /**
     * Maps a state class to its index, or [NOT_ACTIVATED] for an unknown state
     * */
    private fun indexOfState(state: KClass<*>) = when (state) {
        // A new state needs its own branch here, or listeners cannot tell it apart from
        // NOT_ACTIVATED.
        InputCurrentPinState::class -> CURRENT_PIN_INPUT
        PasswordVerificationState::class -> FORGOT_PIN_PASSWORD
        InputEmailState::class -> FORGOT_PIN_EMAIL
        EmailOTPState::class -> FORGOT_PIN_EMAIL_OTP
        SetNewPinState::class -> SET_NEW_PIN
        PinConfirmationState::class -> PIN_CONFIRMATION
        else -> NOT_ACTIVATED
    }

    /**
     * Transition user to the next state by the current data
     * @param data The data for the next state
     * */
    fun proceedToNextState(data: Bundle?) {
        parentalContext.proceedToNextState(data)
    }

    /**
     * To reset the current flow
     * */
    fun reset() {
        // The current state is cleared before proceeding, and null is passed so no Bundle from the
        // earlier run is carried over.
        parentalContext.clearCurrentState()
        parentalContext.proceedToNextState(null)
    }

    interface ParentalInterceptActionListener

    interface ParentalProcessListener {
        /**
         * Callbacks from state
         * @param parentalState The current state
         * @param data The data is mapping for the [parentalState]
         * @param errorCode The error code from the current state
         * @param errorMessage The error message from the current state
         * */
        fun onError(
            parentalState: KClass<*>?,
            data: Bundle?,
            errorCode: String?,
            errorMessage: String?
        )

        /**
         * Callback from [ParentalContext.ParentalStateListener.onStateChanged]
         * @param parentalState The current state index
         * @param data The data is mapping for the [parentalState]
         * */
        fun onStateChanged(parentalState: Int, data: Bundle?)

        /**
         * Callback after [ParentalContext.start]
         * To notify is the pass or fail on the start of the parental flow started.
         * @param isSuccess The flag of the flow is success or fail
         * */
        fun onResult(isSuccess: Boolean)
    }
}
