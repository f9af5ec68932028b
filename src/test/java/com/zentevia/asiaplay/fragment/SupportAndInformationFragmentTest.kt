package com.zentevia.asiaplay.fragment

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.ZenteViaWebPage
import com.zentevia.asiaplay.activity.NewZenteViaWebPageActivity
import com.zentevia.asiaplay.cloud.constants.ApiHostEnvironment
import com.zentevia.asiaplay.testing.LocalBackend
import com.zentevia.asiaplay.testing.MainLooperWait
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.URL

/**
 * The service-information page (side menu): the call-us and FAQ rows are not offered, and the
 * support-centre row, once the site's addresses come from the stand-in backend, opens the support
 * site (on the backend setting's host, where the stand-in serves it) in the web page activity.
 */
@RunWith(RobolectricTestRunner::class)
class SupportAndInformationFragmentTest {

    @Test
    fun supportCentreRowOpensTheSupportSite() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = SupportAndInformationFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val view = fragment.requireView()
        assertEquals(View.GONE, view.findViewById<View>(R.id.item_call_us).visibility)
        assertEquals(View.GONE, view.findViewById<View>(R.id.item_faq).visibility)

        view.findViewById<View>(R.id.item_support_center).performClick()
        val started = shadowOf(activity)
        MainLooperWait.waitFor { started.peekNextStartedActivity() != null }
        val intent = started.nextStartedActivity
        assertEquals(NewZenteViaWebPageActivity::class.java.name, intent.component?.className)
        val url = intent.getStringExtra(NewZenteViaWebPageActivity.WebPageLauncher.WEBPAGE_TARGET_URL)!!
        assertEquals(ZenteViaWebPage.getSupportUrl(), url)
        // The support site is the backend setting's host, where the stand-in serves it.
        assertTrue(url, url.startsWith(System.getProperty(ApiHostEnvironment.LOCAL_BACKEND_PROPERTY)!! + "/"))
        assertTrue(URL(url).readText().contains("<h1>Support centre</h1>"))
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = LocalBackend.start()

        @AfterClass
        @JvmStatic
        fun stopBackend() = LocalBackend.stop()
    }
}
