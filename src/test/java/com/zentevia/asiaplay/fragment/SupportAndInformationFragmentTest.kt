package com.zentevia.asiaplay.fragment

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.ZenteViaWebPage
import com.zentevia.asiaplay.activity.NewZenteViaWebPageActivity
import com.zentevia.asiaplay.testing.LocalBackend
import com.zentevia.asiaplay.testing.MainLooperWait
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The service-information page (side menu): the call-us and FAQ rows are not offered, and the
 * support-centre row, once the site's addresses come from the stand-in backend, opens the support
 * site in the web page activity.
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
        assertEquals(ZenteViaWebPage.getSupportUrl(), intent.getStringExtra(NewZenteViaWebPageActivity.WebPageLauncher.WEBPAGE_TARGET_URL))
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
