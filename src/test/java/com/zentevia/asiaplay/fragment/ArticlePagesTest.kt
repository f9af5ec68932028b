package com.zentevia.asiaplay.fragment

import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.WebCMS
import com.zentevia.asiaplay.activity.MainActivity
import com.zentevia.asiaplay.contract.GenericFeatureContentPoolContract
import com.zentevia.asiaplay.testing.HomeLauncher
import com.zentevia.asiaplay.testing.LocalBackend
import com.zentevia.asiaplay.testing.MainLooperWait.waitFor
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The editorial pages: the home's article row opens a tapped article on its web page, and the row's
 * "see all" opens the article list page; a title's link in a page goes to the app.
 */
@RunWith(RobolectricTestRunner::class)
class ArticlePagesTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = LocalBackend.start()

        @AfterClass
        @JvmStatic
        fun stopBackend() = LocalBackend.stop()
    }

    @Test
    fun theArticleRowOpensAnArticleAndTheArticleList() {
        val activity = HomeLauncher.launch()
        val feature = activity.featureStack.single() as GenericFeatureFragment
        // The feed may lay the row out, or build its rows again, while the test waits: it scrolls to the row on
        // screen until that row has loaded. The row's list lays its loaded articles out on a later pass: its
        // holders are tapped once that pass has run and bound them (a holder laid out before the articles came has no tap).
        fun storiesRow() = feature.contentPoolContract.sections.firstOrNull { it.titleView?.text?.toString() == "Stories" }
        waitFor {
            val row = storiesRow() ?: return@waitFor false
            if (!row.isDataLoaded) feature.mFeatureScrollView.scrollTo(0, row.view.top)
            row.isDataLoaded && row.recyclerView?.let { !it.hasPendingAdapterUpdates() && !it.isLayoutRequested && it.findViewHolderForAdapterPosition(0)?.itemView?.hasOnClickListeners() == true } == true
        }
        val row = storiesRow()!!
        val loaded = { page: Any? -> (page as? ArticleWebUrlFragment)?.view?.let { shadowOf(it.findViewById<WebView>(R.id.webView)).lastLoadedUrl } }

        row.recyclerView!!.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        waitFor { loaded(activity.featureStack.peek()) != null }
        assertTrue(loaded(activity.featureStack.peek())!!.contains("/portal/articles/article-"))

        activity.onBackPressedDispatcher.onBackPressed()
        row.seeAllView.performClick()
        waitFor { activity.featureStack.peek() is ArticleListWebUrlFragment && loaded(activity.featureStack.peek()) != null }
        assertTrue(loaded(activity.featureStack.peek())!!.startsWith(WebCMS.getArticleListUrl()))
    }

    /** Inside an article, a link to a title goes to MainActivity, which opens it; any other web link stays in the page. */
    @Test
    fun aTitleLinkInAnArticleGoesToTheAppWhileOtherLinksStayInThePage() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val page = ArticleWebUrlFragment().apply { arguments = GenericFeatureContentPoolContract.articlePageArgs("https://www.zentevia.com/ed-says", "Stories") }
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        val web = page.requireView().findViewById<WebView>(R.id.webView)
        val client = shadowOf(web).webViewClient
        val title = "https://www.zentevia.com/tw-en/video/1b2c3d4e-1111-2222-3333-444455556666"

        assertTrue(client.shouldOverrideUrlLoading(web, title))
        val opened = shadowOf(host).nextStartedActivity
        assertEquals(MainActivity::class.java.name, opened.component!!.className)
        assertEquals(title, opened.dataString)
        assertFalse(client.shouldOverrideUrlLoading(web, "https://example.org/a-review"))
        assertNull(shadowOf(host).nextStartedActivity)
    }

    @Test
    fun aMailLinkInAnArticleGoesToTheMailApp() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val page = ArticleWebUrlFragment().apply { arguments = GenericFeatureContentPoolContract.articlePageArgs("https://www.zentevia.com/ed-says", "Stories") }
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        val web = page.requireView().findViewById<WebView>(R.id.webView)
        val mail = "mailto:editors@zentevia.com"

        assertTrue(shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, mail))
        assertEquals(mail, shadowOf(host).nextStartedActivity.dataString)
    }
}
