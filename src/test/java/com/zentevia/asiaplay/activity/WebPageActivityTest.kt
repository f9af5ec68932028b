/*
 * Two Robolectric tests drive the web page activity through a bare FragmentActivity host, with
 * LocalBackend started before each test and stopped after it. The first asks WebCMS for the LEGAL
 * page's data and pumps the main looper until the callback arrives. It checks that the address
 * sits on the backend and that the backend serves the page, then starts the activity through
 * WebPageLauncher and checks the WebView's loaded address and the title. The second opens a fixed
 * address and hands the page's WebViewClient a tapped android-app link, checking the intent that
 * leaves the activity.
 */
package com.zentevia.asiaplay.activity

import android.net.Uri
import android.os.Looper
import android.webkit.WebResourceRequest
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.WebCMS
import com.zentevia.asiaplay.ZenteViaWebPage
import com.zentevia.asiaplay.cloud.constants.ApiHostEnvironment
import com.zentevia.asiaplay.fragment.ZenteViaWebViewFragment
import com.zentevia.asiaplay.testing.LocalBackend
import com.zentevia.asiaplay.view.ScrollObserverWebView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.URL

/**
 * The terms of use, as the side menu's support page opens them: WebCMS asks the stand-in backend
 * for the site's address (over the backend setting's scheme), and the web page activity loads the
 * page, which the stand-in serves, from there under its title.
 */
@RunWith(RobolectricTestRunner::class)
class WebPageActivityTest {
    /**
     * JUnit makes a new instance for each test method, so this holds the value as it was before
     * each test; the teardown writes it back.
     */
    private val defaultPortalHost = ZenteViaWebPage.portalHost

    @Before
    fun startBackend() = LocalBackend.start()

    /**
     * portalHost and the WebCMS asset URL are static, so the teardown resets both, and the next
     * test does not start from what this one left.
     */
    @After
    fun stopBackend() {
        LocalBackend.stop()
        ZenteViaWebPage.portalHost = defaultPortalHost
        WebCMS.setAssetUrl(null)
    }

    @Test
    fun termsOfUseOpenFromTheLocalSite() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var page: ZenteViaWebViewFragment.InitializationData? = null
        WebCMS.requestInitializationData(host, WebCMS.WebCMSRequireType.LEGAL, true) { page = it }
        // Robolectric's main looper runs queued work only when idled, so the loop alternates short
        // sleeps, which let the backend reply arrive, with idle() calls that deliver it. After 20
        // s it stops, and page!! below throws a NullPointerException.
        val deadline = System.currentTimeMillis() + 20_000
        while (page == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        val url = page!!.url
        val backend = System.getProperty(ApiHostEnvironment.LOCAL_BACKEND_PROPERTY)!!
        assertTrue(url, url.startsWith("$backend/") && url.endsWith("/legal-agreement"))
        // A real HTTP GET, proving the backend serves the page itself and not just its address.
        assertTrue(URL(url).readText().contains("<h1>Terms of use</h1>"))

        // Robolectric records the intent passed to startActivity instead of launching it;
        // nextStartedActivity takes that intent and buildActivity creates the activity from it.
        NewZenteViaWebPageActivity.WebPageLauncher.start(host, url, host.getString(page!!.pageTitleResId),
            page!!.customizedScreenName, page!!.customizedBundle)
        val activity = Robolectric.buildActivity(NewZenteViaWebPageActivity::class.java,
            shadowOf(host).nextStartedActivity).setup().get()

        val fragment = activity.supportFragmentManager.findFragmentById(R.id.webPage) as ZenteViaWebViewFragment
        val webView = fragment.requireView().findViewById<ScrollObserverWebView>(R.id.webView)
        val loaded = shadowOf(webView).lastLoadedUrl
        assertNotNull(loaded)
        // startsWith rather than equality, so anything the fragment appends after the address
        // still passes.
        assertTrue(loaded, loaded.startsWith(url))
        // The title shown must be the terms-of-use string, which reached the launcher through
        // getString(pageTitleResId).
        assertEquals(host.getString(R.string.Home_Footer_Information_TermsOfUse),
            fragment.requireView().findViewById<TextView>(R.id.nav_title).text.toString())
    }

    /** A page's android-app link opens the app it names on the address it carries, not the raw link. */
    @Test
    fun anAndroidAppLinkOpensTheAppItNames() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        NewZenteViaWebPageActivity.WebPageLauncher.start(host, "https://example.org/page", "Page", "", null)
        val activity = Robolectric.buildActivity(NewZenteViaWebPageActivity::class.java,
            shadowOf(host).nextStartedActivity).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.webPage) as ZenteViaWebViewFragment
        val webView = fragment.requireView().findViewById<ScrollObserverWebView>(R.id.webView)
        // shouldOverrideUrlLoading takes a WebResourceRequest, so the test builds one by hand as a
        // main-frame GET with a user gesture.
        val tap = object : WebResourceRequest {
            override fun getUrl(): Uri = Uri.parse("android-app://com.example.partner/https/partner.example.com/offer")
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }

        // Returning true means the WebView does not load the link itself and the app handles it.
        assertTrue(shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, tap))
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals("com.example.partner", opened.`package`)
        assertEquals("https://partner.example.com/offer", opened.dataString)
    }
}
