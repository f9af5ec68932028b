/*
 * Walks the parental PIN prompt that stands between a play request and the player, under
 * Robolectric with the local backend up for the class. The test signs in, redeems a promo code for
 * the monthly plan, and sets a PIN through ParentalNewPinViewModel, checking that control is
 * ENABLED before any UI exists. It then hosts a bare FragmentActivity and starts the play request.
 * It polls until the PIN page appears in the bottom sheet's child fragment manager, types the PIN,
 * and waits on the returned LiveData. Success means AVAILABLE_TO_PLAY, the sheet gone, and
 * PlayerActivity as the next started activity.
 */
package com.zentevia.asiaplay.fragment.parental

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import com.zentevia.asiaplay.AccessTokenManager
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.cloud.ServiceGenerator
import com.zentevia.asiaplay.cloud.apiservice.PaymentApiService
import com.zentevia.asiaplay.cloud.model.APIError
import com.zentevia.asiaplay.cloud.model.AccessToken
import com.zentevia.asiaplay.cloud.model.RedeemPromoCodeParam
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
import com.zentevia.asiaplay.viewmodel.ParentalNewPinViewModel
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo

/**
 * The parental PIN before play: a subscriber with parental control on presses play on a PG15
 * series; the chain's parental step opens the PIN sheet, the member types the PIN on its page, and
 * the request goes on to play.
 */
@RunWith(RobolectricTestRunner::class)
class ParentalInputPinFragmentTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = LocalBackend.start()

        @AfterClass
        @JvmStatic
        fun stopBackend() = LocalBackend.stop()
    }

    @Test
    fun rightPinLetsTheTitlePlay() {
        val phone = "0955333444"
        val password = "kite-hill-4"
        PlayChainSetup.signIn(phone, password, "Yu")
        // Setup: a free month of the monthly pass, and a PIN that turns parental control on.
        ServiceGenerator.createService(PaymentApiService::class.java)
            .redeemPromoCode("WELCOME100", RedeemPromoCodeParam().apply { svodPricePlanId = "plan-monthly" }).execute()
        // The same value goes into both of the first two arguments. The ENABLED check below
        // confirms that control is on before the play request, which is what makes the chain stop
        // at the PIN page.
        val newPin = ParentalNewPinViewModel(ParentalRepository(RuntimeEnvironment.getApplication()))
        newPin.setupPinCode("2468", "2468", null, null, null, null)
        assertEquals(ParentalControlStatus.ENABLED, PlayChainSetup.valueOf(newPin.getSetupPinResult()).status)

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The Wi-Fi and device set-up is applied to this activity before the request, since the
        // play chain runs from it.
        PlayChainSetup.onWifiWithDevice(activity)

        // The returned LiveData gets its value only when the chain ends, which is why the test
        // polls it below instead of reading it once.
        val result = PlayChainSetup.requestPlay(activity, "be7b2415-cb2e-5a45-9dbb-7eaac2c19131", "SERIES")

        // The PIN page comes up in the parental sheet; the member types the PIN.
        val sheet = { activity.supportFragmentManager.fragments.filterIsInstance<ParentalBottomSheetDialogFragment>().firstOrNull() }
        // These are lambdas rather than values because the sheet and its page are added
        // asynchronously. Each call looks them up again by type and by class-name tag.
        val page = { sheet()?.childFragmentManager?.findFragmentByTag(ParentalInputPinFragment::class.java.name)?.view }
        // waitFor keeps polling until the condition holds, which lets the sheet's fragment
        // transactions run on the main looper.
        waitFor { page() != null }
        val boxes = page()!!.findViewById<CPCodeBoxesLayout>(R.id.input_pin_code_boxes)
        // Only the boxes are filled and no confirm button is pressed, yet the request still goes
        // on to play, so complete input alone drives the page.
        boxes.setInputText("2468")

        waitFor { result!!.value != null }
        assertEquals(RequestMediaCompleteType.AVAILABLE_TO_PLAY, result!!.value!!.completeType)
        // The sheet may be gone from the fragment manager or present but no longer added; either
        // counts as closed.
        assertTrue(sheet() == null || !sheet()!!.isAdded)
        // nextStartedActivity is the intent Robolectric recorded. It shows the chain actually
        // launched the player rather than only reporting success.
        assertEquals("com.zentevia.asiaplay.activity.PlayerActivity", shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
