/*
 * Opens MainActivity with a campaign link as a signed-out user and follows it through sign-in to
 * the redeem page. The account is created first and then signed out through
 * ApiHeaderProvider.reset, so the link meets a guest. The test fills in the AccountFlowDialog's
 * mobile and password fields and continues. It then waits until RedeemCodeFragment appears with
 * the link's code in its arguments.
 */
package com.zentevia.asiaplay.promcode

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.accountflow.ui.AccountFlowDialog
import com.zentevia.asiaplay.activity.MainActivity
import com.zentevia.asiaplay.fragment.RedeemCodeFragment
import com.zentevia.asiaplay.testing.LocalBackend
import com.zentevia.asiaplay.testing.MainLooperWait.waitFor
import com.zentevia.asiaplay.tool.LoginTool
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.ApiHeaderProvider

/**
 * A promotion campaign's link (a QR code's home link with cpaction=redeem): a guest is asked to
 * sign in, and once signed in the redeem page opens with the campaign's code.
 */
@RunWith(RobolectricTestRunner::class)
class PromotionCampaignLinkTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = LocalBackend.start()

        @AfterClass
        @JvmStatic
        fun stopBackend() = LocalBackend.stop()
    }

    @Test
    fun aGuestOpeningACampaignLinkSignsInAndGetsTheRedeemPageWithTheCode() {
        val phone = "0922333555"
        val password = "quay-lamp-31"
        LocalBackend.signUpAndSignIn(phone, password, "Lin")
        // Resetting the header provider leaves LoginTool reporting no login, as the next line
        // checks. The account still exists on the backend for the sign-in below.
        ApiHeaderProvider.reset()
        assertFalse(LoginTool.isLogin)

        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.example.com/tw/home?cpaction=redeem&code=WELCOME100"))
            .setClass(RuntimeEnvironment.getApplication(), MainActivity::class.java)
        val activity = Robolectric.buildActivity(MainActivity::class.java, link).setup().get()

        val manager = activity.supportFragmentManager
        var mobile: EditText? = null
        // The dialog fragment can exist before its view is laid out and shown, so the wait polls
        // for the mobile field being on screen, not just for the fragment being added.
        waitFor {
            val dialog = manager.findFragmentByTag(AccountFlowDialog::class.java.name) as AccountFlowDialog?
            mobile = dialog?.view?.findViewById(R.id.et_mobile_number)
            mobile?.isShown == true
        }
        val page = mobile!!.rootView
        mobile!!.setText(phone)
        page.findViewById<EditText>(R.id.et_password_input).setText(password)
        page.findViewById<View>(R.id.btn_continue).performClick()

        waitFor { manager.findFragmentByTag(RedeemCodeFragment::class.java.name) != null }
        // The link's code query parameter, WELCOME100, must reach the fragment unchanged under the
        // code argument.
        assertEquals("WELCOME100", manager.findFragmentByTag(RedeemCodeFragment::class.java.name)!!.requireArguments().getString("code"))
    }
}
