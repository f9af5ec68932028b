/*
 * Drives ParentalManager through its states with listener objects that record each state number
 * passed to onStateChanged in shown and each error code passed to onError in errors. Each test
 * builds a context, either WatchNowParentalContext for the gate before play or
 * ResetParentalContext for a PIN reset, and calls start. The PIN tests then feed bundles to
 * proceedToNextState in order and compare the recorded sequence. The other two tests give a
 * context lacking the data needed to build states, where start alone must report the build failure
 * and a false result.
 */
package com.zentevia.asiaplay.parental

import android.os.Bundle
import com.zentevia.asiaplay.cloud.model3.GqlParentalControlUserProfile
import com.zentevia.asiaplay.cloud.model3.GqlUserProfileTokenReceiveMethod
import com.zentevia.asiaplay.cloud.model3.type.GqlUserProfileVerificationMethodType
import com.zentevia.asiaplay.cloud.model3.type.ParentalControlBehaviorType
import com.zentevia.asiaplay.cloud.models.GenericParentalControl
import com.zentevia.asiaplay.parental.context.ResetParentalContext
import com.zentevia.asiaplay.parental.context.WatchNowParentalContext
import com.zentevia.asiaplay.parental.manager.ParentalManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import kotlin.reflect.KClass

@RunWith(RobolectricTestRunner::class)
class ParentalManagerTest {

    /**
     * Both lists are filled by the listener callbacks. JUnit makes a new instance of the test
     * class for each test, so every test starts with both lists empty.
     */
    private val shown = mutableListOf<Int>()
    private val errors = mutableListOf<String?>()

    /** The PIN gate before play: a title that requires the PIN, for a profile that verifies by account password. */
    private fun watchNowManager(): ParentalManager {
        // The expected sequences below depend on this PIN_CODE_REQUIRED control together with the
        // profile's LOGIN verification method. The failing-build tests each drop one of the two.
        val control = GenericParentalControl().apply { behaviorType = ParentalControlBehaviorType.PIN_CODE_REQUIRED }
        val profile = GqlParentalControlUserProfile(
            tokenReceiveMethod = GqlUserProfileTokenReceiveMethod(pinCode = listOf(GqlUserProfileVerificationMethodType.LOGIN))
        )
        val context = WatchNowParentalContext.Builder()
            .setGenericParentalControl(control)
            .setUserProfile(profile)
            .setTrackingPosition("player")
            .build()
        // onResult asserts success, so a failed result raises an assertion error inside the
        // callback.
        return ParentalManager(context, object : ParentalManager.ParentalProcessListener {
            override fun onError(parentalState: KClass<*>?, data: Bundle?, errorCode: String?, errorMessage: String?) {
                errors += errorCode
            }

            override fun onStateChanged(parentalState: Int, data: Bundle?) {
                shown += parentalState
            }

            override fun onResult(isSuccess: Boolean) {
                assertTrue(isSuccess)
            }
        }, object : ParentalManager.ParentalInterceptActionListener {})
    }

    @Test
    fun forgottenPinGoesThroughPasswordAndNewPinToConfirmation() {
        val manager = watchNowManager()
        manager.start()
        manager.proceedToNextState(null)
        // The parental_is_forgot_pin flag sends the flow down the forgotten-PIN branch: a password
        // check, then a new PIN, then confirmation. The two empty bundles after it advance through
        // the last two of those steps.
        manager.proceedToNextState(Bundle().apply { putBoolean("parental_is_forgot_pin", true) })
        manager.proceedToNextState(Bundle())
        manager.proceedToNextState(Bundle())

        // Traced from the calls above: after the current-PIN step, the forgot flag leads to
        // FORGOT_PIN_PASSWORD. The next two empty bundles then lead to SET_NEW_PIN and
        // PIN_CONFIRMATION, giving four states in this order.
        assertEquals(
            listOf(
                ParentalManager.CURRENT_PIN_INPUT,
                ParentalManager.FORGOT_PIN_PASSWORD,
                ParentalManager.SET_NEW_PIN,
                ParentalManager.PIN_CONFIRMATION
            ),
            shown
        )
        assertTrue(errors.isEmpty())
    }

    @Test
    fun enteredPinIsConfirmedWithoutSettingANewOne() {
        val manager = watchNowManager()
        manager.start()
        manager.proceedToNextState(null)
        // Without the forgot flag, the entered PIN goes straight to confirmation. Only two states
        // are recorded, and SET_NEW_PIN never appears.
        manager.proceedToNextState(Bundle())

        assertEquals(listOf(ParentalManager.CURRENT_PIN_INPUT, ParentalManager.PIN_CONFIRMATION), shown)
    }

    @Test
    fun aTitleWithoutParentalSettingsReportsTheErrorWithoutCrashing() {
        // The PIN gate before play, opened for a title whose parental settings did not come.
        val profile = GqlParentalControlUserProfile(
            tokenReceiveMethod = GqlUserProfileTokenReceiveMethod(pinCode = listOf(GqlUserProfileVerificationMethodType.LOGIN))
        )
        // There is no setGenericParentalControl call here, so the context carries no parental
        // settings for the title.
        val context = WatchNowParentalContext.Builder()
            .setUserProfile(profile)
            .setTrackingPosition("player")
            .build()
        var result: Boolean? = null
        val manager = ParentalManager(context, object : ParentalManager.ParentalProcessListener {
            override fun onError(parentalState: KClass<*>?, data: Bundle?, errorCode: String?, errorMessage: String?) {
                errors += errorCode
            }

            override fun onStateChanged(parentalState: Int, data: Bundle?) {
                shown += parentalState
            }

            override fun onResult(isSuccess: Boolean) {
                result = isSuccess
            }
        }, object : ParentalManager.ParentalInterceptActionListener {})

        // Only start is called. The failure must be reported while the states are built, before
        // any proceedToNextState.
        manager.start()

        assertEquals(listOf("PARENTAL_ERROR_BUILD_STATES_FAILED"), errors)
        // result stays null unless onResult runs, so false proves the manager called onResult with
        // failure rather than skipping it.
        assertEquals(false, result)
    }

    @Test
    fun aPinResetForAProfileWithoutAVerificationMethodReportsTheError() {
        // The PIN reset from the parental page, for a profile that names no way to verify a forgotten PIN.
        val profile = GqlParentalControlUserProfile(tokenReceiveMethod = GqlUserProfileTokenReceiveMethod(pinCode = listOf()))
        var result: Boolean? = null
        // An empty pinCode list names no method for verifying a forgotten PIN, and that alone must
        // make building the reset states fail.
        ParentalManager(ResetParentalContext.Builder().setUserProfile(profile).build(), object : ParentalManager.ParentalProcessListener {
            override fun onError(parentalState: KClass<*>?, data: Bundle?, errorCode: String?, errorMessage: String?) {
                errors += errorCode
            }

            override fun onStateChanged(parentalState: Int, data: Bundle?) {
            }

            override fun onResult(isSuccess: Boolean) {
                result = isSuccess
            }
        }, object : ParentalManager.ParentalInterceptActionListener {}).start()

        assertEquals(listOf("PARENTAL_ERROR_BUILD_STATES_FAILED"), errors)
        assertEquals(false, result)
    }
}
