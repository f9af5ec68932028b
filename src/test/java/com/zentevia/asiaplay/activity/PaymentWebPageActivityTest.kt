package com.zentevia.asiaplay.activity

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.ZenteViaWebPage
import com.zentevia.asiaplay.fragment.PaymentWebDialogFragment
import com.zentevia.asiaplay.model.PaymentExecuteInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The web payment page full screen: started with the payment page's address and the title's
 * payment info, the activity shows the page in its own frame (not as a dialog), and the page's
 * close button finishes it. Without an address there is nothing to show.
 */
@RunWith(RobolectricTestRunner::class)
class PaymentWebPageActivityTest {
    private fun start(intent: Intent) = Robolectric.buildActivity(PaymentWebPageActivity::class.java, intent)

    private fun pageIntent() = Intent(ApplicationProvider.getApplicationContext(), PaymentWebPageActivity::class.java)

    @Test
    fun paymentPageShowsFullScreenAndItsCloseFinishesTheActivity() {
        val intent = pageIntent()
            .putExtra("target_url", ZenteViaWebPage.getPaymentUrl())
            .putExtra("extra_generic_payment_bundle", PaymentExecuteInfo("movie-1", "MOVIE", "A Movie", null))
        val activity = start(intent).setup().get()

        val page = activity.supportFragmentManager.findFragmentById(R.id.webPage) as PaymentWebDialogFragment
        assertFalse(page.showsDialog)
        val url = Uri.parse(shadowOf(page.requireView().findViewById<WebView>(R.id.webView)).lastLoadedUrl)
        assertTrue(url.toString(), url.toString().startsWith(ZenteViaWebPage.getPaymentUrl()))
        assertEquals("movie-1", url.getQueryParameter("videoId"))
        // The loading dialog stays until the page's script tells that the page is drawn.
        val loading = ShadowDialog.getLatestDialog()
        assertTrue(loading.isShowing)
        // The script calls in on the WebView's bridge thread; the page posts the dismissal to the main thread.
        page.JsBridge().onJsElementPageFinish()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(loading.isShowing)

        page.requireView().findViewById<View>(R.id.nav_back).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun startWithoutPageAddressFinishesAtOnce() {
        val activity = start(pageIntent()).create().get()
        assertTrue(activity.isFinishing)
        assertNull(activity.supportFragmentManager.findFragmentById(R.id.webPage))
    }
}
