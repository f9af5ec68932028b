/*
 * Runs a small state machine for parental control dialogs, configured through a Builder with
 * status, profile, generic control and tag. buildStates must run before start: it fills the
 * ordered states map from the first PIN-code verification method and adds the generic control
 * state last. start then restores the active state or enters the first stored one, and errors
 * reach the listener as string event codes.
 */
package unnamed

import android.os.Bundle
import com.zentevia.asiaplay.cloud.model3.GqlParentalControlUserProfile
import com.zentevia.asiaplay.cloud.model3.type.GqlUserProfileVerificationMethodType
import com.zentevia.asiaplay.cloud.model3.type.ParentalControlStatus
import com.zentevia.asiaplay.cloud.models.GenericParentalControl
import kotlin.reflect.KClass

abstract class ParentalControlState(builder: Builder) {

    val status = builder.status
    val userProfile = builder.userProfile
    var listener: ParentalControlEventListener? = null
    val pageTag: String? = builder.tag
    /**
     * Insertion order decides the initial state, because start enters the first entry it finds.
     */
    val states = LinkedHashMap<KClass<*>, State<*>>()
    var activeState: State<*>? = null
    val genericControl = builder.genericControl
    var pendingRedirect = false

    /**
     * 建構當前狀態機轉換的狀態
     */
    fun buildStates() {
        // Only the first listed PIN-code method chooses the states; a missing profile or list
        // gives null and falls to the error branch.
        val pin = userProfile?.tokenReceiveMethod?.pinCode?.firstOrNull()

        when (pin) {
            GqlUserProfileVerificationMethodType.LOGIN -> {
                val key = PinResetArgs::class
                states[key] = PinResetArgs().apply {
                    this.stateMachine = this@ParentalControlState
                }
            }
            GqlUserProfileVerificationMethodType.EMAIL -> {
                @Suppress("DEPRECATION")
                val email = userProfile?.email
                // The forgot-PIN state is added only when the profile has no email; the saver
                // state is added either way.
                if (email.isNullOrEmpty()) {
                    val forgotKey = ForgotPinFragment::class
                    states[forgotKey] = ForgotPinFragment().apply {
                        this.stateMachine = this@ParentalControlState
                    }
                }

                val saverKey = ParentalProfileStateSaver::class
                states[saverKey] = ParentalProfileStateSaver().apply {
                    this.stateMachine = this@ParentalControlState
                }
            }
            else -> {
                // The error is reported without returning, so the generic state below is still
                // added.
                listener?.onParentalDialogEvent(null, null, "PARENTAL_ERROR_BUILD_STATES_FAILED")
            }
        }

        val genericKey = ParentalGenericControlState::class
        states[genericKey] = ParentalGenericControlState().apply {
            this.stateMachine = this@ParentalControlState
        }
    }

    /**
     * 升起預設的狀態
     *
     * @param restoreState 回復的狀態資料
     */
    fun start(restoreState: Bundle?) {
        // Execution goes on after this report; with no states the loop finds nothing and
        // activeState stays null.
        if (states.isEmpty()) {
            listener?.onParentalDialogEvent(null, restoreState, "PARENTAL_ERROR_PROCEED_TO_NEXT_STATE_FAILED")
        }

        val nonNullState = restoreState ?: Bundle()

        // An already active state restores from the bundle instead of being entered again, so a
        // repeated start keeps it.
        if (activeState != null) {
            activeState!!.restoreState(nonNullState)
        } else {
            for (pair in states) {
                val value = pair.value
                if (value is State<*>) {
                    activeState = value
                    value.enter(nonNullState)
                    break
                }
            }
        }
    }

    abstract fun attach(eventListener: ParentalControlEventListener, host: ParentalControlHost)

    abstract class Builder {
        var status: ParentalControlStatus? = null
        var userProfile: GqlParentalControlUserProfile? = null
        var genericControl: GenericParentalControl? = null
        var tag: String? = null

        abstract fun build(): ParentalControlState
    }

    fun interface Factory {
        fun build(): ParentalControlState
    }
}
