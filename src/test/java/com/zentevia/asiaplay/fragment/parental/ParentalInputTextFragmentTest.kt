/*
 * Drives the forgotten-PIN path inside the play chain, with the local backend up for the class.
 * After signing in, redeeming a plan and setting PIN 2468, the test requests play on a bare
 * FragmentActivity. It then steps through the parental sheet's pages, each found by class-name tag
 * in its child fragment manager. These are the PIN page's forgot link, the text page where the
 * account password is typed, and the new-PIN page where 8642 is entered and confirmed. An alert
 * must be accepted before the LiveData reports AVAILABLE_TO_PLAY, and a fresh view model then
 * checks that the backend accepts 8642.
 */
package com.zentevia.asiaplay.fragment.parental

import android.content.Context
import android.content.DialogInterface
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import com.zentevia.asiaplay.AccessTokenManager
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.cloud.ServiceGenerator
import com.zentevia.asiaplay.cloud.apiservice.PaymentApiService
import com.zentevia.asiaplay.cloud.model.APIError
import com.zentevia.asiaplay.cloud.model.AccessToken
import com.zentevia.asiaplay.cloud.model.RedeemPromoCodeParam
import com.zentevia.asiaplay.cloud.model3.type.ParentalControlResponseStatus
import com.zentevia.asiaplay.cloud.model3.type.ParentalControlStatus
import com.zentevia.asiaplay.helper.ActivityGettable
import com.zentevia.asiaplay.helper.PaymentControl
import com.zentevia.asiaplay.helper.UserDeviceHelper
import com.zentevia.asiaplay.mediarequest.handler.RequestMediaCompleteType
import com.zentevia.asiaplay.model.PaymentExecuteInfo
import com.zentevia.asiaplay.repository.ParentalRepository
import com.zentevia.asiaplay.testing.LocalBackend
import com.zentevia.asiaplay.testing.PlayChainSetup
import com.zentevia.asiaplay.testing.MainLooperWait.waitFor
import com.zentevia.asiaplay.tool.LoginTool
import com.zentevia.asiaplay.tool.RecordTool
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkInfo

/**
 * Forgot PIN before play: a member with parental control on presses play on a PG15 series, picks
 * "forgot PIN" on the PIN page, proves it is them with the account password on the text page, sets
 * a new PIN, and the request goes on to play.
 */
@RunWith(RobolectricTestRunner::class)
class ParentalInputTextFragmentTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = LocalBackend.start()

        @AfterClass
        @JvmStatic
        fun stopBackend() = LocalBackend.stop()
    }

    @Test
    fun accountPasswordLetsTheMemberSetANewPin() {
        val phone = "0955222111"
        val password = "lamp-road-9"
        // The password kept here is the one typed on the text page later, so sign-in and that page
        // must use the same value.
        PlayChainSetup.signIn(phone, password, "Hao")
        ServiceGenerator.createService(PaymentApiService::class.java)
            .redeemPromoCode("WELCOME100", RedeemPromoCodeParam().apply { svodPricePlanId = "plan-monthly" }).execute()
        val setPin = ParentalNewPinViewModel(ParentalRepository(RuntimeEnvironment.getApplication()))
        // The first argument is null here, unlike in the PIN-page test; the ENABLED check confirms
        // a PIN is set all the same.
        setPin.setupPinCode(null, "2468", null, null, null, null)
        assertEquals(ParentalControlStatus.ENABLED, PlayChainSetup.valueOf(setPin.getSetupPinResult()).status)

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        PlayChainSetup.onWifiWithDevice(activity)

        val result = PlayChainSetup.requestPlay(activity, "be7b2415-cb2e-5a45-9dbb-7eaac2c19131", "SERIES")

        val sheet = { activity.supportFragmentManager.fragments.filterIsInstance<ParentalBottomSheetDialogFragment>().firstOrNull() }
        // The lambda takes a tag so one lookup serves all three pages. Each call searches again
        // because pages replace one another as the flow moves on.
        val page = { name: String -> sheet()?.childFragmentManager?.findFragmentByTag(name)?.view }
        waitFor { page(ParentalInputPinFragment::class.java.name) != null }
        // performClick runs the forgot link's listener, leaving the PIN page without a PIN being
        // typed.
        page(ParentalInputPinFragment::class.java.name)!!.findViewById<View>(R.id.input_pin_forgot_pin).performClick()

        // The text page asks for the account password.
        val textPage = ParentalInputTextFragment::class.java.name
        waitFor { page(textPage) != null }
        // The password has to be in the field before the button click below, since the click is
        // what submits it.
        page(textPage)!!.findViewById<EditText>(R.id.input_text_edittext).setText(password)
        page(textPage)!!.findViewById<View>(R.id.input_text_button).performClick()

        val newPinPage = ParentalNewPinFragment::class.java.name
        waitFor { page(newPinPage) != null }
        page(newPinPage)!!.findViewById<CPCodeBoxesLayout>(R.id.new_pin_code_boxes).setInputText("8642")
        // Unlike the PIN page, this page needs its confirm button pressed after the boxes are
        // filled.
        page(newPinPage)!!.findViewById<View>(R.id.new_pin_confirm_button).performClick()

        // The play request does not finish until this showing AlertDialog's positive button is
        // pressed, so the wait on result comes after the click.
        waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { result!!.value != null }
        assertEquals(RequestMediaCompleteType.AVAILABLE_TO_PLAY, result!!.value!!.completeType)

        // A new view model on a new repository checks the PIN against the backend. That shows 8642
        // was stored there, not merely held by the sheet.
        val check = ParentalInputPinViewModel(ParentalRepository(RuntimeEnvironment.getApplication()))
        check.validateInputPinCode("8642")
        assertEquals(ParentalControlResponseStatus.SUCCESSFUL, PlayChainSetup.valueOf(check.getValidateResult()).status)
    }
}
