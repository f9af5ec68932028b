/*
 * Exercises the reset sheet outside any play request. A ParentalBottomSheetDialogFragment is built
 * directly from a ResetParentalContext whose profile lists EMAIL as the PIN-code token method. Its
 * result callback stores the outcome in a local variable. After the account is created and a PIN
 * set, the test follows the forgot link to the one-time-code page, reads the code the local
 * backend issued, and types it. It then sets a new PIN and confirms the final alert. It ends by
 * checking that the callback reported true and that the backend accepts the new PIN.
 */
package com.zentevia.asiaplay.fragment.parental

import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.backend.BackendServer
import com.zentevia.asiaplay.base.BaseBottomSheetDialogFragment
import com.zentevia.asiaplay.cloud.model3.GqlParentalControlUserProfile
import com.zentevia.asiaplay.cloud.model3.GqlUserProfileTokenReceiveMethod
import com.zentevia.asiaplay.cloud.model3.type.GqlUserProfileVerificationMethodType
import com.zentevia.asiaplay.cloud.model3.type.ParentalControlResponseStatus
import com.zentevia.asiaplay.cloud.model3.type.ParentalControlStatus
import com.zentevia.asiaplay.parental.context.ParentalContext
import com.zentevia.asiaplay.parental.context.ResetParentalContext
import com.zentevia.asiaplay.repository.ParentalRepository
import com.zentevia.asiaplay.testing.LocalBackend
import com.zentevia.asiaplay.testing.PlayChainSetup
import com.zentevia.asiaplay.testing.MainLooperWait.waitFor
import com.zentevia.asiaplay.view.CPCodeBoxesLayout
import com.zentevia.asiaplay.viewmodel.ParentalInputPinViewModel
import com.zentevia.asiaplay.viewmodel.ParentalNewPinViewModel
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/**
 * Forgot PIN for a member who verifies by e-mail: the reset sheet's PIN page, "forgot PIN", the
 * one-time code sent to the e-mail typed on the code page, and a new PIN set with it.
 */
@RunWith(RobolectricTestRunner::class)
class ParentalOTPVerificationFragmentTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = LocalBackend.start()

        @AfterClass
        @JvmStatic
        fun stopBackend() = LocalBackend.stop()
    }

    @Test
    fun codeSentToTheEmailLetsTheMemberSetANewPin() {
        val phone = "0955444666"
        // Signing up already issues a one-time code for this phone, which is why the reset code
        // must later be told apart from it.
        LocalBackend.signUpAndSignIn(phone, "dune-wind-3", "Lan")
        val setPin = ParentalNewPinViewModel(ParentalRepository(RuntimeEnvironment.getApplication()))
        setPin.setupPinCode(null, "2468", null, null, null, null)
        assertEquals(ParentalControlStatus.ENABLED, PlayChainSetup.valueOf(setPin.getSetupPinResult()).status)

        // The profile is built in the test rather than fetched. Its token method list for the PIN
        // code holds only EMAIL.
        val profile = GqlParentalControlUserProfile(cellPhone = phone, email = "lan@example.com",
            tokenReceiveMethod = GqlUserProfileTokenReceiveMethod(pinCode = listOf(GqlUserProfileVerificationMethodType.EMAIL)))
        val builder = ResetParentalContext.Builder().setUserProfile(profile)
        // This code is read before the sheet opens, so the wait below rejects it and accepts only
        // a code issued after the forgot click.
        val signUpCode = BackendServer.lastOtp(phone)
        // passed stays null until the sheet calls back, so the wait below can tell "not finished"
        // from a false result.
        var passed: Boolean? = null
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        ParentalBottomSheetDialogFragment(object : ParentalContext.IParentContext {
            // Each call builds a new context from the same builder, and with it the same profile.
            override fun getContext(): ParentalContext = builder.build()
        }, object : BaseBottomSheetDialogFragment.ResultCallback {
            override fun onResult(result: Boolean) {
                passed = result
            }
        }).showDialogSafely(activity) {}

        val sheet = { activity.supportFragmentManager.fragments.filterIsInstance<ParentalBottomSheetDialogFragment>().firstOrNull() }
        val page = { name: String -> sheet()?.childFragmentManager?.findFragmentByTag(name)?.view }
        waitFor { page(ParentalInputPinFragment::class.java.name) != null }
        page(ParentalInputPinFragment::class.java.name)!!.findViewById<View>(R.id.input_pin_forgot_pin).performClick()

        // The code page sends the code on its own; the member types it.
        val codePage = ParentalOTPVerificationFragment::class.java.name
        waitFor { page(codePage) != null }
        // The code page sends its code without any click. The test therefore waits for lastOtp to
        // differ from the sign-up code instead of reading it right away.
        waitFor { BackendServer.lastOtp(phone).let { it != null && it != signUpCode } }
        page(codePage)!!.findViewById<CPCodeBoxesLayout>(R.id.otp_verification_code_boxes).setInputText(BackendServer.lastOtp(phone))
        page(codePage)!!.findViewById<View>(R.id.otp_verification_button).performClick()

        val newPinPage = ParentalNewPinFragment::class.java.name
        waitFor { page(newPinPage) != null }
        page(newPinPage)!!.findViewById<CPCodeBoxesLayout>(R.id.new_pin_code_boxes).setInputText("9753")
        page(newPinPage)!!.findViewById<View>(R.id.new_pin_confirm_button).performClick()

        // Matching the positive button's label means the wait ends only on an alert whose button
        // reads the OK string, not on any showing alert.
        waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.getButton(DialogInterface.BUTTON_POSITIVE)?.text == activity.getString(R.string.ParentalControl_OK) }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { passed != null }
        // The value must be true, not just non-null, because a false result from the sheet would
        // also end the wait above.
        assertEquals(true, passed)

        // A fresh view model checks 9753 against the backend, confirming the reset stored the new
        // PIN there.
        val check = ParentalInputPinViewModel(ParentalRepository(RuntimeEnvironment.getApplication()))
        check.validateInputPinCode("9753")
        assertEquals(ParentalControlResponseStatus.SUCCESSFUL, PlayChainSetup.valueOf(check.getValidateResult()).status)
    }
}
