package com.zentevia.asiaplay.fragment

import android.webkit.WebView
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.WebCMS
import com.zentevia.asiaplay.testing.HomeLauncher
import com.zentevia.asiaplay.testing.LocalBackend
import com.zentevia.asiaplay.testing.MainLooperWait.waitFor
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The editorial pages: the home's article row opens a tapped article on its web page, and the row's
 * "see all" opens the article list page.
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
        waitFor { feature.contentPoolContract.sections.any { it.titleView?.text?.toString() == "Stories" } }
        val row = feature.contentPoolContract.sections.first { it.titleView?.text?.toString() == "Stories" }
        feature.mFeatureScrollView.scrollTo(0, row.view.top)
        waitFor { row.isDataLoaded && row.recyclerView?.findViewHolderForAdapterPosition(0) != null }
        val loaded = { page: Any? -> (page as? ArticleWebUrlFragment)?.view?.let { shadowOf(it.findViewById<WebView>(R.id.webView)).lastLoadedUrl } }

        row.recyclerView!!.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        waitFor { loaded(activity.featureStack.peek()) != null }
        assertTrue(loaded(activity.featureStack.peek())!!.contains("/portal/articles/article-"))

        activity.onBackPressedDispatcher.onBackPressed()
        row.seeAllView.performClick()
        waitFor { activity.featureStack.peek() is ArticleListWebUrlFragment && loaded(activity.featureStack.peek()) != null }
        assertTrue(loaded(activity.featureStack.peek())!!.startsWith(WebCMS.getArticleListUrl()))
    }
}
