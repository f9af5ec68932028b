package com.zentevia.asiaplay.fragment

import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.testing.LocalBackend
import com.zentevia.asiaplay.testing.MainLooperWait.waitFor
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/**
 * The side menu's redeem page: a signed-in member types a code for a free month of the monthly
 * pass, confirms the plan it names, and the backend's order for it is active at once, so the page
 * says so and closes.
 */
@RunWith(RobolectricTestRunner::class)
class RedeemCodeFragmentTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = LocalBackend.start()

        @AfterClass
        @JvmStatic
        fun stopBackend() = LocalBackend.stop()
    }

    private fun alert() = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().lastOrNull { it.isShowing }

    private fun message(dialog: AlertDialog) = dialog.findViewById<TextView>(android.R.id.message)!!.text.toString()

    @Test
    fun freeMonthCodeIsRedeemed() {
        LocalBackend.signUpAndSignIn("0955111222", "lantern-way-3", "Mei")
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        RedeemCodeFragment.Builder().show(activity)
        val tag = RedeemCodeFragment::class.java.name
        waitFor { activity.supportFragmentManager.findFragmentByTag(tag)?.view != null }
        val page = activity.supportFragmentManager.findFragmentByTag(tag)!!.requireView()

        page.findViewById<EditText>(R.id.input_redeem).setText("WELCOME100")
        page.findViewById<View>(R.id.apply_redeem_code).performClick()

        // The code's plan is named before anything is redeemed.
        waitFor { alert() != null }
        assertEquals(activity.getString(R.string.redeem_svod_promotion_code_info_message, "WELCOME100", "Monthly pass"), message(alert()!!))
        alert()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        waitFor { alert()?.let { message(it) } == activity.getString(R.string.promo_simple_svod_redeem_success) }
        waitFor { activity.supportFragmentManager.findFragmentByTag(tag) == null }
    }
}
