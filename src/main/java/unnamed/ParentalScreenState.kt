/*
 * Defines the base of a state machine for parental-control screens, where each state names itself
 * by a class key registered in the controller's states map. restoreState finds the key that
 * follows this one in the map's iteration order, makes that state active and enters it. If no key
 * follows, it reports an error to the listener. showFragment maps the key to a screen: the result
 * state shows an alert or closes the sheet, and the other states push a new fragment onto the
 * sheet's stack.
 */
package unnamed

import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.commonlib.util.PageLifeUtils
import com.zentevia.asiaplay.fragment.parental.ParentalBottomSheetDialogFragment
import com.zentevia.asiaplay.fragment.parental.ParentalInputPinFragment
import com.zentevia.asiaplay.fragment.parental.ParentalInputTextFragment
import com.zentevia.asiaplay.fragment.parental.ParentalNewPinFragment
import com.zentevia.asiaplay.fragment.parental.ParentalOTPVerificationFragment
import kotlin.reflect.KClass

abstract class ParentalState {
    /**
     * Must be assigned before restoreState or showFragment runs, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var controller: ParentalControlState

    // Moves on to the state registered right after this one.
    fun restoreState(bundle: Bundle) {
        val owner = controller
        val key = stateKey
        val states = owner.states
        var nextKey: KClass<*>? = null
        if (states.containsKey(key)) {
            var matched = false
            // Example: keys A, B, C with stateKey B sets the flag at B, so C becomes nextKey. With
            // stateKey C the loop ends and nextKey stays null.
            for (candidate in states.keys) {
                if (matched) {
                    nextKey = candidate
                    break
                }
                matched = candidate == key
            }
        }

        val target = if (nextKey != null && states.containsKey(nextKey)) states[nextKey] else null
        if (target != null) {
            // The forgot-pin flag only marks a pending redirect on the controller and does not
            // change which state is entered.
            val forgotPin = bundle.getBoolean("parental_is_forgot_pin", false)
            if (forgotPin) {
                owner.pendingRedirect = true
            }
            if (!states.containsKey(target.stateKey)) {
                throw IllegalStateException("state is illegal.")
            }
            // activeState is updated before enter(bundle) runs on the target.
            owner.activeState = target
            target.enter(bundle)
        } else {
            // Reached when this state is last in the map or is not registered at all.
            owner.listener?.onParentalDialogEvent(
                stateKey,
                bundle,
                "PARENTAL_ERROR_PROCEED_TO_FIRST_STATE_FAILED"
            )
        }
    }

    fun showFragment(bundle: Bundle) {
        // Without a listener nothing is shown.
        val callback = controller.listener ?: return
        val key = stateKey
        // Throws ClassCastException if the holder or its sheet is of another type.
        val sheet = (callback.holder as ParentalSheetHolder).sheet as ParentalBottomSheetDialogFragment
        val index = when (key) {
            ParentalPinInputState::class -> 0
            ParentalTextInputState::class -> 1
            // The forgot-pin key shares the text-input screen with index 1.
            ForgotPinFragment::class -> 2
            ParentalOtpVerificationState::class -> 3
            ParentalNewPinState::class -> 4
            ParentalResultState::class -> 5
            else -> -1
        }

        // Any index below sheet.unsetValue closes the dialog instead of showing a screen, and that
        // includes -1 for unknown keys.
        if (index < sheet.unsetValue) {
            sheet.closeParentalDialog()
            return
        }

        val fragment: Fragment = when (index) {
            0 -> ParentalInputPinFragment()
            1, 2 -> ParentalInputTextFragment()
            3 -> ParentalOTPVerificationFragment()
            4 -> ParentalNewPinFragment()
            5 -> {
                val title = bundle.getString("parental_result_title")
                val message = bundle.getString("parental_result_message")
                val success = bundle.getBoolean("parental_result_success", false)
                val dismiss = DialogInterface.OnClickListener { _, _ ->
                    sheet.closeParentalDialog()
                    sheet.dismissCallback?.onResult(success)
                }

                // With a message, the alert's button runs dismiss. Without one, the sheet closes
                // and reports the result at once. In both cases no fragment is pushed.
                if (message != null) {
                    val okLabel = sheet.getString(R.string.ParentalControl_OK)
                    sheet.showAlertDialog(success, title, message, okLabel, dismiss)
                } else {
                    sheet.closeParentalDialog()
                    sheet.dismissCallback?.onResult(success)
                }
                return
            }
            else -> null
        } ?: return

        fragment.arguments = bundle
        val stack = sheet.fragmentStack
        // If the activity or the sheet is destroyed, the fragment is dropped and the stack stays
        // as it was.
        if (!PageLifeUtils.isActivityDestroyed(sheet.activity) && !PageLifeUtils.isFragmentDestroyed(sheet)) {
            val manager = sheet.S()
            val transaction = androidx.fragment.app.a(manager)
            transaction.d(R.id.fragment_container, fragment, fragment.javaClass.name, 1)
            if (stack.size > 0) {
                transaction.m(stack.lastElement())
            }
            transaction.c(fragment.javaClass.name)
            transaction.j(true, true)
            // The stack grows by one for each fragment shown, so its last element is the current
            // screen.
            stack.add(fragment)
        }
    }

    /**
     * Must be a key in controller.states for restoreState to find the next state.
     */
    abstract val stateKey: KClass<*>

    abstract fun enter(bundle: Bundle)
}
