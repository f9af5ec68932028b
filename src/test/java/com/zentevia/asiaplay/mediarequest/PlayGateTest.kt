package com.zentevia.asiaplay.mediarequest

import android.content.Context
import android.content.DialogInterface
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import com.zentevia.asiaplay.AccessTokenManager
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.activity.MainActivity
import com.zentevia.asiaplay.fragment.payment.PaymentDialogFragment
import com.zentevia.asiaplay.cloud.model.APIError
import com.zentevia.asiaplay.cloud.model.AccessToken
import com.zentevia.asiaplay.tool.LoginTool
import com.zentevia.asiaplay.tool.RecordTool
import com.zentevia.asiaplay.helper.ActivityGettable
import com.zentevia.asiaplay.helper.PaymentControl
import com.zentevia.asiaplay.helper.UserDeviceHelper
import com.zentevia.asiaplay.mediarequest.handler.RequestMediaCompleteType
import com.zentevia.asiaplay.model.PaymentExecuteInfo
import com.zentevia.asiaplay.backend.BackendServer
import com.zentevia.asiaplay.testing.LocalBackend
import com.zentevia.asiaplay.testing.PlayChainSetup
import com.zentevia.asiaplay.testing.MainLooperWait.waitFor
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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
 * The play gate: a signed-in member presses play on a series no plan of theirs covers (the stand-in
 * backend answers PAY_REQUIRED). The chain runs login, restore purchase, play scenario, parental
 * control and payment; the payment step asks the member, and on yes the request ends as a payment
 * launch that opens the pay page. A rental's payment step takes a ticket code instead.
 */
@RunWith(RobolectricTestRunner::class)
class PlayGateTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = LocalBackend.start()

        @AfterClass
        @JvmStatic
        fun stopBackend() = LocalBackend.stop()
    }

    @Test
    fun payRequiredTitleLeadsToThePayPage() {
        PlayChainSetup.signIn("0955666777", "river-city-7", "Wen")
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val result = PlayChainSetup.requestPlay(activity, "be7b2415-cb2e-5a45-9dbb-7eaac2c19131", "SERIES")
        assertNotNull(result)

        // The no-right dialog asks whether to buy a plan; the member says yes.
        val asked = { ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().lastOrNull { it.isShowing } }
        waitFor { asked() != null }
        asked()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { result!!.value != null }

        assertEquals(RequestMediaCompleteType.PAYMENT_LAUNCH, result!!.value!!.completeType)
        val payIntent = shadowOf(activity).nextStartedActivity
        assertEquals("com.zentevia.asiaplay.action.SHOW_PAY_PAGE", payIntent.action)

        // The system hands the intent to the app's MainActivity, which opens the plan page of the episode to play.
        val home = Robolectric.buildActivity(MainActivity::class.java,
            payIntent.setClass(RuntimeEnvironment.getApplication(), MainActivity::class.java)).setup().get()
        val planPage = { home.supportFragmentManager.findFragmentByTag(PaymentDialogFragment::class.java.name) }
        waitFor { planPage() != null }
        assertEquals("43ad9c4c-c25b-5861-8b1e-016b48de830f", planPage()!!.requireArguments().getString("programId"))
    }

    /**
     * A rental the member's right to has ended (their earlier rental, the stand-in's state): the
     * payment step offers a promo code, the member types a ticket code for the film, and the chain
     * redeems it for the film.
     */
    @Test
    fun aTicketCodeTypedForARentalRedeemsIt() {
        PlayChainSetup.signIn("0955666999", "last-ferry-9", "Wen")
        BackendServer.endedRental("0955666999", "de8681b7-fd93-53f1-922a-ab6c40dd5069")
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val result = PlayChainSetup.requestPlay(activity, "de8681b7-fd93-53f1-922a-ab6c40dd5069", "MOVIE")

        val asked = { ShadowDialog.getShownDialogs().lastOrNull { it.isShowing } }
        waitFor { asked()?.findViewById<TextView>(R.id.button2)?.text?.toString() == activity.getString(R.string.payment_use_promotion) }
        asked()!!.findViewById<TextView>(R.id.button2).performClick()
        waitFor { asked()?.findViewById<EditText>(android.R.id.edit) != null }
        asked()!!.findViewById<EditText>(android.R.id.edit).setText("HOTPICK3")
        (asked() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        waitFor { result!!.value != null }
        assertEquals(RequestMediaCompleteType.PROMO_CODE_REDEEM_COMPLETE, result!!.value!!.completeType)
    }

    @Test
    fun playableTitleStartsThePlayer() {
        PlayChainSetup.signIn("0955666888", "paper-kites-8", "Wen")
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        PlayChainSetup.onWifiWithDevice(activity)

        val result = PlayChainSetup.requestPlay(activity, "5644a450-911f-5977-9c30-ac5685f28066", "MOVIE")
        waitFor { result!!.value != null }

        assertEquals(RequestMediaCompleteType.AVAILABLE_TO_PLAY, result!!.value!!.completeType)
        val started = shadowOf(activity).nextStartedActivity
        assertEquals("com.zentevia.asiaplay.activity.PlayerActivity", started.component!!.className)
        assertEquals("5644a450-911f-5977-9c30-ac5685f28066", started.getStringExtra("extra_program_id"))
    }
}
