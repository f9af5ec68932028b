package com.zentevia.asiaplay.fragment

import android.content.DialogInterface
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.activity.ZenteViaWebPageActivity
import com.zentevia.asiaplay.adapter.SeeAllProgramRecyclerAdapter
import com.zentevia.asiaplay.cloud.ServiceGenerator
import com.zentevia.asiaplay.cloud.apiservice.PaymentApiService
import com.zentevia.asiaplay.cloud.model.RedeemPromoCodeParam
import com.zentevia.asiaplay.testing.HomeLauncher
import com.zentevia.asiaplay.testing.LocalBackend
import com.zentevia.asiaplay.testing.MainLooperWait.waitFor
import com.zentevia.asiaplay.testing.texts
import com.zentevia.asiaplay.tool.CommonUtils
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The side menu's redeem page: a signed-in member types a code for a free month of the monthly
 * pass, confirms the plan it names, and the backend's order for it is active at once, so the page
 * says so and closes. A code that cannot be redeemed says why; a ticket code lists its titles, and a
 * title's card opens it. Its terms link opens the promotion's terms in the web page activity.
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

    /** Codes that cannot be redeemed are told apart: no such code, one out of its dates, one already used. */
    @Test
    fun eachWrongCodeGetsItsOwnMessage() {
        LocalBackend.signUpAndSignIn("0955111223", "lantern-way-4", "Mei")
        // Setup only: the member has used the free-month code.
        ServiceGenerator.createService(PaymentApiService::class.java)
            .redeemPromoCode("WELCOME100", RedeemPromoCodeParam().apply { svodPricePlanId = "plan-monthly" }).execute()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        RedeemCodeFragment.Builder().show(activity)
        val tag = RedeemCodeFragment::class.java.name
        waitFor { activity.supportFragmentManager.findFragmentByTag(tag)?.view != null }
        val page = activity.supportFragmentManager.findFragmentByTag(tag)!!.requireView()

        for ((code, said) in listOf("NOPE123" to R.string.promo_error_invalid_promo_code,
                "SPRING2020" to R.string.promo_error_promo_not_in_period, "WELCOME100" to R.string.promo_error_promo_code_used)) {
            page.findViewById<EditText>(R.id.input_redeem).setText(code)
            page.findViewById<View>(R.id.apply_redeem_code).performClick()
            val confirm = activity.getString(R.string.redeem_svod_promotion_code_info_message, code, "Monthly pass")
            waitFor { alert()?.let { message(it) } in setOf(activity.getString(said), confirm) }
            // A plan code's plan is named first; the member confirms it.
            if (message(alert()!!) == confirm) alert()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            waitFor { alert()?.let { message(it) } == activity.getString(said) }
            alert()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
    }

    /** A ticket code lists the titles it is for; a title's card there opens that title's page. */
    @Test
    fun aTicketCodesCardOpensItsTitle() {
        LocalBackend.signUpAndSignIn("0955111224", "lantern-way-5", "Mei")
        val activity = HomeLauncher.launch()
        RedeemCodeFragment.Builder().show(activity)
        val tag = RedeemCodeFragment::class.java.name
        waitFor { activity.supportFragmentManager.findFragmentByTag(tag)?.view != null }
        val page = activity.supportFragmentManager.findFragmentByTag(tag)!!.requireView()
        page.findViewById<EditText>(R.id.input_redeem).setText("HOTPICK3")
        page.findViewById<View>(R.id.apply_redeem_code).performClick()
        waitFor { alert()?.let { message(it) } == activity.getString(R.string.redeem_tvod_promotion_code_movielist_message, "HOTPICK3") }
        alert()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        val cards = { (activity.getTopFragment() as? SeeAllProgramFragment)?.view?.findViewById<RecyclerView>(R.id.seeAllRecyclerView) }
        // The grid holds placeholder cards until the list answers: the wait is for the list's own cards.
        waitFor { cards()?.adapter is SeeAllProgramRecyclerAdapter && (cards()?.childCount ?: 0) > 0 }
        (0 until cards()!!.childCount).map { cards()!!.getChildAt(it) }.first { "The Last Ferry" in texts(it) }.performClick()
        waitFor { (activity.getTopFragment() as? GenericItemPageFragment)?.titleView?.text?.isNotEmpty() == true }
        assertEquals("末班渡輪", (activity.getTopFragment() as GenericItemPageFragment).titleView.text.toString())
    }

    @Test
    fun theTermsLinkOpensThePromotionTermsPage() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        RedeemCodeFragment.Builder().show(activity)
        val tag = RedeemCodeFragment::class.java.name
        waitFor { activity.supportFragmentManager.findFragmentByTag(tag)?.view != null }

        activity.supportFragmentManager.findFragmentByTag(tag)!!.requireView().findViewById<View>(R.id.redeem_terms).performClick()

        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(ZenteViaWebPageActivity::class.java.name, intent.component?.className)
        val page = Robolectric.buildActivity(ZenteViaWebPageActivity::class.java, intent).setup().get()
        val web = page.supportFragmentManager.findFragmentById(R.id.webPage)!!.requireView()
        val webView = shadowOf(web.findViewById<WebView>(R.id.webView))
        waitFor { webView.lastLoadedUrl != null }
        val loaded = webView.lastLoadedUrl
        assertTrue(loaded, loaded.startsWith("https://static.example/android/promo_term_en.html"))
        assertEquals(CommonUtils.capitalizeWord(activity.getString(R.string.terms_and_conditions)),
            web.findViewById<TextView>(R.id.nav_title).text.toString())
    }

    /** A plan code that fails to redeem leaves its error alone on screen: the loading reminder shown while redeeming goes. */
    @Test
    fun theLoadingReminderGoesWhenTheRedeemFails() {
        LocalBackend.signUpAndSignIn("0977440001", "lantern-way-6", "Mei")
        // Setup only: the member has used the free-month code.
        ServiceGenerator.createService(PaymentApiService::class.java)
            .redeemPromoCode("WELCOME100", RedeemPromoCodeParam().apply { svodPricePlanId = "plan-monthly" }).execute()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        RedeemCodeFragment.Builder().show(activity)
        val tag = RedeemCodeFragment::class.java.name
        waitFor { activity.supportFragmentManager.findFragmentByTag(tag)?.view != null }
        val page = activity.supportFragmentManager.findFragmentByTag(tag)!!.requireView()
        page.findViewById<EditText>(R.id.input_redeem).setText("WELCOME100")
        page.findViewById<View>(R.id.apply_redeem_code).performClick()
        waitFor { alert() != null }
        alert()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        waitFor { alert()?.let { message(it) } == activity.getString(R.string.promo_error_promo_code_used) }
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing && it.findViewById<View>(R.id.loadingAnimationView) != null })
    }
}
