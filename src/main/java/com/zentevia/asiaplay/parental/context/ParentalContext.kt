/*
 * Holds the inputs of a parental-control flow and an ordered registry of its states keyed by state
 * class. Subclasses fill the registry in start(), and the insertion order defines the flow. When
 * no state is current, proceedToNextState enters the first entry. findNextState and getState
 * return the entry after a given class, and transitionTo switches to a registered state. Errors go
 * to the ParentalStateListener that start() sets, and the Builder values are copied once in init.
 */
package com.zentevia.asiaplay.parental.context

import android.os.Bundle
import com.zentevia.asiaplay.cloud.model3.GqlParentalControlUserProfile
import com.zentevia.asiaplay.cloud.model3.type.GqlUserProfileVerificationMethodType
import com.zentevia.asiaplay.cloud.model3.type.ParentalControlStatus
import com.zentevia.asiaplay.cloud.models.GenericParentalControl
import com.zentevia.asiaplay.parental.state.EmailOTPState
import com.zentevia.asiaplay.parental.state.InputEmailState
import com.zentevia.asiaplay.parental.state.ParentalState
import com.zentevia.asiaplay.parental.state.PasswordVerificationState
import com.zentevia.asiaplay.parental.state.SetNewPinState
import kotlin.reflect.KClass

abstract class ParentalContext(builder: Builder) {

    companion object {
        @JvmStatic
        protected val TAG = ParentalContext::class.java.simpleName
    }

    /**
     * Insertion order is the order findNextState walks; putting an existing class again replaces
     * its state but keeps its original position.
     */
    private val states: LinkedHashMap<KClass<*>, ParentalState> = LinkedHashMap()
    //必備屬性:parentalControlStatus, parentalControl, userProfile
    val parentalControlStatus: ParentalControlStatus?
    val userProfile: GqlParentalControlUserProfile?
    val genericParentalControl: GenericParentalControl?
    private val trackingPosition: String?
    private var currentState: ParentalState? = null
    private var stateListener: ParentalStateListener? = null
    private var interceptActionListener: ParentalInterceptActionListener? = null
    /**
     * Only setForgotPin changes this; transitionTo can set it to true but never back to false.
     */
    private var forgotPin: Boolean = false

    init {
        parentalControlStatus = builder.getParentalControlStatus()
        userProfile = builder.getUserProfile()
        genericParentalControl = builder.getGenericParentalControl()
        trackingPosition = builder.getTrackingPosition()
    }

    fun getParentalControl(): GenericParentalControl? {
        return genericParentalControl
    }

    /**
     * Returns the key right after currentState, since stateMeet is recomputed on each pass.
     * Example: with keys [InputCurrentPinState, EmailOTPState, SetNewPinState,
     * PinConfirmationState], EmailOTPState gives SetNewPinState, while the last key or an
     * unregistered class gives null.
     */
    fun findNextState(currentState: KClass<*>): KClass<*>? {
        if (states.containsKey(currentState)) {
            var stateMeet = false
            for (state in states.keys) {
                if (stateMeet) {
                    return state
                }
                stateMeet = state == currentState
            }
        }
        return null
    }

    /**
     * Returns the registered state object that follows the given class, or null when there is
     * none.
     */
    fun getState(currentState: KClass<*>): ParentalState? {
        val nextState = findNextState(currentState)
        return if (nextState != null && states.containsKey(nextState)) {
            states[nextState]
        } else null
    }

    fun getStatus(): ParentalControlStatus? {
        return parentalControlStatus
    }

    fun getProfile(): GqlParentalControlUserProfile? {
        return userProfile
    }

    fun getStates(): LinkedHashMap<KClass<*>, ParentalState> {
        return states
    }

    fun getTrackingPosition(): String? {
        return trackingPosition
    }

    /**
     * Adds steps after whatever the subclass registered first, based on the profile's first
     * pinCode method. EMAIL adds InputEmailState only when the email is null or empty, then
     * EmailOTPState; LOGIN adds PasswordVerificationState. A null profile, a null method or an
     * empty list falls to else. SetNewPinState is added in every case.
     */
    fun buildStates() {
        when (userProfile?.tokenReceiveMethod?.pinCode?.firstOrNull()) {
            GqlUserProfileVerificationMethodType.EMAIL -> {
                if (userProfile?.email.isNullOrEmpty()) {
                    states[InputEmailState::class] = InputEmailState(this)
                }
                states[EmailOTPState::class] = EmailOTPState(this)
            }
            GqlUserProfileVerificationMethodType.LOGIN -> {
                states[PasswordVerificationState::class] = PasswordVerificationState(this)
            }
            else -> {
                // This goes to the listener that start() registered before calling buildStates. A
                // missing profile is left to start(), which reports it itself.
                if (userProfile != null) stateListener?.onError(
                    null,
                    null,
                    "PARENTAL_ERROR_BUILD_STATES_FAILED",
                    null
                )
            }
        }
        states[SetNewPinState::class] = SetNewPinState(this)
    }

    fun isForgotPin(): Boolean {
        return forgotPin
    }

    abstract fun start(
        stateListener: ParentalStateListener, actionListener: ParentalInterceptActionListener?
    )

    /**
     * An empty registry is reported, but the call continues and enters nothing. Otherwise a
     * current state handles the move through proceedToFirstState, and with none current the first
     * registered state is entered.
     */
    fun proceedToNextState(data: Bundle?) {
        if (states.isEmpty()) {
            stateListener?.onError(
                null, data, "PARENTAL_ERROR_PROCEED_TO_NEXT_STATE_FAILED", null
            )
        }
        // A null bundle becomes an empty one, so states always receive non-null args.
        val args: Bundle = data ?: Bundle()
        currentState?.proceedToFirstState(args) ?: run {
            //從NONE出發
            for (state in states.values) {
                currentState = state
                currentState?.enter(args)
                break
            }
        }
    }

    /**
     * The flag is set before the switch, so isForgotPin() is already true when the state's enter
     * runs. A null or unregistered state throws from setCurrentState before enter is reached.
     */
    fun transitionTo(state: ParentalState?, data: Bundle?) {
        if (data?.getBoolean("parental_is_forgot_pin", false) == true) {
            //從FORGET_PIN出發
            setForgotPin(true)
        }
        setCurrentState(state)
        currentState?.enter(data)
    }

    /**
     * After this, the next proceedToNextState call starts again from the first registered state.
     */
    fun clearCurrentState() {
        currentState = null
    }

    fun setForgotPin(isForgotPin: Boolean) {
        forgotPin = isForgotPin
    }

    fun setInterceptActionListener(listener: ParentalInterceptActionListener?) {
        interceptActionListener = listener
    }

    fun setStateListener(listener: ParentalStateListener?) {
        stateListener = listener
    }

    fun getStateListener(): ParentalStateListener? {
        return stateListener
    }

    private fun setCurrentState(state: ParentalState?) {
        state ?: throw NullPointerException("state == null")

        // The state must already be registered under its getStateClass(), so transitions are limited
        // to states added by start()/buildStates().
        if (!states.containsKey(state.getStateClass())) {
            throw IllegalStateException("state is illegal.")
        }
        currentState = state
    }


    /**
     * Every onError call in these contexts passes a null state class and a fixed error code.
     */
    interface ParentalStateListener {
        fun onStateChanged(
            parentalState: KClass<*>, data: Bundle?
        )

        fun onError(
            parentalState: KClass<*>?,
            args: Bundle?,
            errorCode: String,
            errorMessage: String?
        )
    }

    interface ParentalInterceptActionListener

    interface IParentContext {
        fun getContext(): ParentalContext
    }

    /**
     * Subclass Builders only implement build(); setters return this for chaining, and any value
     * left unset reaches the context as null.
     */
    abstract class Builder {

        private var parentalControlStatus: ParentalControlStatus? = null
        private var userProfile: GqlParentalControlUserProfile? = null
        private var genericParentalControl: GenericParentalControl? = null
        private var trackingPosition: String? = null

        fun setGenericParentalControl(genericParentalControl: GenericParentalControl): Builder {
            this.genericParentalControl = genericParentalControl
            return this
        }

        fun getGenericParentalControl(): GenericParentalControl? {
            return genericParentalControl
        }

        fun getParentalControlStatus(): ParentalControlStatus? {
            return parentalControlStatus
        }

        fun getTrackingPosition(): String? {
            return trackingPosition
        }

        fun getUserProfile(): GqlParentalControlUserProfile? {
            return userProfile
        }


        fun setParentalControlStatus(parentalControlStatus: ParentalControlStatus): Builder {
            this.parentalControlStatus = parentalControlStatus
            return this
        }


        fun setTrackingPosition(trackingPosition: String): Builder {
            this.trackingPosition = trackingPosition
            return this
        }

        fun setUserProfile(userProfile: GqlParentalControlUserProfile): Builder {
            this.userProfile = userProfile
            return this
        }

        abstract fun build(): ParentalContext

    }

}
