/*
 * Covers the first-time PIN set-up offered when a play request meets an R18 film and parental
 * control was never set. The test signs in, redeems a VIP plan without setting any PIN, requests
 * play, and accepts the set-up alert. It then fills and confirms the new-PIN page in the parental
 * sheet and accepts a second alert. The play LiveData must report AVAILABLE_TO_PLAY with
 * PlayerActivity launched. A fresh ParentalInputPinViewModel must then validate the new PIN
 * against the local backend. latestAlert serves both alert steps.
 */
package com.zentevia.asiaplay.fragment.parental

import android.content.Context
import android.content.DialogInterface
import android.net.ConnectivityManager
import android.net.NetworkInfo
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import com.zentevia.asiaplay.AccessTokenManager
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.cloud.ServiceGenerator
import com.zentevia.asiaplay.cloud.apiservice.PaymentApiService
import com.zentevia.asiaplay.cloud.model.APIError
import com.zentevia.asiaplay.cloud.model.AccessToken
import com.zentevia.asiaplay.cloud.model.RedeemPromoCodeParam
import com.zentevia.asiaplay.cloud.model3.type.ParentalControlResponseStatus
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
 * Setting the first PIN before play: a VIP member who never set parental control presses play on an
 * R18 film; the chain asks them to set it up, Continue opens the new-PIN page in the parental
 * sheet, the PIN typed there is set, and the request goes on to play.
 */
@RunWith(RobolectricTestRunner::class)
class ParentalNewPinFragmentTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = LocalBackend.start()

        @AfterClass
        @JvmStatic
        fun stopBackend() = LocalBackend.stop()
    }

    /**
     * The as? cast yields null when no dialog has been shown or the latest is not an AlertDialog,
     * so the waits can test it without throwing.
     */
    private fun latestAlert() = ShadowDialog.getLatestDialog() as? AlertDialog

    @Test
    fun pinSetOnTheNewPinPageLetsTheTitlePlay() {
        val phone = "0955777888"
        val password = "reed-pond-7"
        PlayChainSetup.signIn(phone, password, "Mei")
        // No PIN is set in this test, unlike the other parental tests, which is why the chain
        // opens with the set-up question instead of the PIN page.
        ServiceGenerator.createService(PaymentApiService::class.java)
            .redeemPromoCode("VIPWEEK", RedeemPromoCodeParam().apply { svodPricePlanId = "plan-vip" }).execute()

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        PlayChainSetup.onWifiWithDevice(activity)

        val result = PlayChainSetup.requestPlay(activity, "ac3ae6c5-29f2-53fe-b5c3-ff66f070da8b", "MOVIE")

        // The set-up question: Continue opens the sheet on its new-PIN page.
        waitFor { latestAlert()?.isShowing == true }
        // This alert is kept so the later wait can tell the success alert apart from it, since
        // both are AlertDialogs.
        val setUp = latestAlert()!!
        setUp.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val sheet = { activity.supportFragmentManager.fragments.filterIsInstance<ParentalBottomSheetDialogFragment>().firstOrNull() }
        val page = { sheet()?.childFragmentManager?.findFragmentByTag(ParentalNewPinFragment::class.java.name)?.view }
        waitFor { page() != null }
        page()!!.findViewById<CPCodeBoxesLayout>(R.id.new_pin_code_boxes).setInputText("1357")
        page()!!.findViewById<android.view.View>(R.id.new_pin_confirm_button).performClick()

        // The success message; its OK lets the request go on.
        waitFor { latestAlert() !== setUp && latestAlert()?.isShowing == true }
        latestAlert()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { result!!.value != null }
        assertEquals(RequestMediaCompleteType.AVAILABLE_TO_PLAY, result!!.value!!.completeType)
        // The recorded next intent confirms the player was really launched after the success
        // alert's OK.
        assertEquals("com.zentevia.asiaplay.activity.PlayerActivity", shadowOf(activity).nextStartedActivity.component!!.className)

        // The stand-in backend holds the PIN now.
        val check = ParentalInputPinViewModel(ParentalRepository(RuntimeEnvironment.getApplication()))
        check.validateInputPinCode("1357")
        // The validation reply arrives asynchronously, so its LiveData is polled here before being
        // read.
        waitFor { check.getValidateResult().value != null }
        assertEquals(ParentalControlResponseStatus.SUCCESSFUL, check.getValidateResult().value!!.status)
    }
}
