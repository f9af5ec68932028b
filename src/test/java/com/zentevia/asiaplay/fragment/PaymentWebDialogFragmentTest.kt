/*
 * Calls RedeemCodeControl.openPaymentPage directly with a hand-built PromotionRedeemInfo whose
 * single plan is "plan-monthly", then looks up the fragment it adds under
 * PaymentPageHelper.PAYMENT_WEB_PAGE. It reads the URL that the fragment's WebView last loaded
 * through Robolectric's shadow. No backend is started, and only that URL's path and query are
 * checked.
 */
package com.zentevia.asiaplay.fragment

import android.net.Uri
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.cloud.model.PromoSvodInfo
import com.zentevia.asiaplay.cloud.model.PromoSvodPricePlan
import com.zentevia.asiaplay.cloud.model.PromotionRedeemInfo
import com.zentevia.asiaplay.controller.RedeemCodeControl
import com.zentevia.asiaplay.helper.PaymentPageHelper
import com.zentevia.asiaplay.testing.MainLooperWait.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A promo code that leaves a price to pay: the redeem flow opens the web payment page, which loads
 * the payment site for the code's plan with the code held fixed.
 */
@RunWith(RobolectricTestRunner::class)
class PaymentWebDialogFragmentTest {
    @Test
    fun redeemPaymentPageLoadsTheCodesPlan() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val info = PromotionRedeemInfo().apply {
            svodInfo = PromoSvodInfo().apply {
                svodPricePlans = listOf(PromoSvodPricePlan().apply { svodPricePlanId = "plan-monthly" })
            }
        }

        RedeemCodeControl.openPaymentPage(activity, info, "HALF50")

        // Re-run on each call, because the page fragment is added after openPaymentPage returns.
        val page = { activity.supportFragmentManager.findFragmentByTag(PaymentPageHelper.PAYMENT_WEB_PAGE)?.view }
        waitFor { page() != null }
        // lastLoadedUrl is the URL handed to the WebView's loadUrl as Robolectric records it;
        // nothing is fetched.
        val url = Uri.parse(shadowOf(page()!!.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
        assertTrue(url.path!!.endsWith("/payment"))
        assertEquals("HALF50", url.getQueryParameter("redeemPromotionCode"))
        assertEquals("plan-monthly", url.getQueryParameter("planId"))
        assertEquals("1", url.getQueryParameter("freezePromotionCode"))
    }
}
