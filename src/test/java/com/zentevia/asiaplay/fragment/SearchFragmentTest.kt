/*
 * Drives the search page through Robolectric against the local backend, which is started once for
 * the whole class. Typed text reaches the fragment's suggestion list, which the test measures and
 * lays out by hand so that its rows exist to read. The home search icon and a person chip are
 * followed through the activity's feature stack. One test binds the suggestion adapter directly,
 * reusing a single row holder for two items. A shared helper opens the search page from home
 * before typing, and each wait polls the main looper until the backend's answer is on screen.
 */
package com.zentevia.asiaplay.fragment

import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.activity.MainActivity
import com.zentevia.asiaplay.cloud.model3.GqlSearchKeywordSuggestions
import com.zentevia.asiaplay.cloud.model3.GqlSearchSuggestion
import com.zentevia.asiaplay.testing.HomeLauncher
import com.zentevia.asiaplay.testing.LocalBackend
import com.zentevia.asiaplay.testing.MainLooperWait.waitFor
import com.zentevia.asiaplay.testing.texts
import com.zentevia.asiaplay.view.CPTextView
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import unnamed.SearchSuggestionAdapter

/**
 * The search page against the stand-in backend: typing a word from the catalogue shows the titles
 * that match it (by title or synopsis) in the suggestion list, a person's chip opens their titles,
 * and a word that matches nothing says so.
 */
@RunWith(RobolectricTestRunner::class)
class SearchFragmentTest {
    /**
     * The backend starts before the first test and stops after the last, so every test here talks
     * to the same running server and its data.
     */
    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = LocalBackend.start()

        @AfterClass
        @JvmStatic
        fun stopBackend() = LocalBackend.stop()
    }

    @Test
    fun typingAWordShowsTheMatchingTitles() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = SearchFragment()
        // commitNow attaches the fragment synchronously, so its edit text and suggestion list
        // exist by the next line.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        fragment.searchEditText!!.setText("Ferry")
        val list = fragment.suggestionRecyclerView!!
        // Position 0 is skipped by the filter below, and the chip test reads its person list from
        // there, so more than one item means at least one title row has arrived.
        waitFor { (list.adapter?.itemCount ?: 0) > 1 }

        // A RecyclerView creates no child views until it is measured and laid out; exact 1080 by
        // 1920 specs give it room for every row read below.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        val titles = (0 until list.childCount)
            .map { list.getChildAt(it) }
            .filter { list.getChildAdapterPosition(it) > 0 }
            .map { it.findViewById<CPTextView>(R.id.videoTitle).text.toString() }
        // Comparing a list checks both which titles match and the order the adapter shows them in.
        assertEquals(listOf("Harbour Lights", "The Last Ferry"), titles)
    }

    @Test
    fun aRecycledRowForATitleWithoutANameDropsTheOldName() {
        val adapter = SearchSuggestionAdapter()
        adapter.context = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        adapter.keyword = "Ferry"
        adapter.suggestions = GqlSearchKeywordSuggestions(emptyList(),
            listOf(GqlSearchSuggestion(null, "The Last Ferry", "p1", null), GqlSearchSuggestion(null, null, "p2", null)))
        // Binding one holder at positions 1 and then 2 makes it behave as a recycled row. The
        // second suggestion has null in the title slot, so an empty title proves the first bind's
        // text was overwritten.
        val row = adapter.createViewHolder(FrameLayout(adapter.context), 0)
        adapter.bindViewHolder(row, 1)
        adapter.bindViewHolder(row, 2)
        assertEquals("", row.itemView.findViewById<CPTextView>(R.id.videoTitle).text.toString())
    }

    @Test
    fun theHomeSearchIconOpensTheSearchPage() {
        val activity = HomeLauncher.launch()
        // featureStack is empty until home is built, and its top fragment's view must exist before
        // the search icon can be found.
        waitFor { activity.featureStack.isNotEmpty() && activity.featureStack.peek().view != null }

        activity.featureStack.peek().requireView().findViewById<View>(R.id.navigation_search).performClick()
        waitFor { activity.featureStack.peek() is SearchFragment && activity.featureStack.peek().view != null }
        assertTrue(activity.featureStack.peek().requireView().isShown)
    }

    @Test
    fun aPersonsChipOpensTheirTitles() {
        val activity = HomeLauncher.launch()
        val search = openSearch(activity)

        search.searchEditText!!.setText("Chen")
        // This is a lambda so each call re-reads the nested person list from the current row,
        // instead of holding a view that a rebind may replace.
        val persons = { search.suggestionRecyclerView!!.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<RecyclerView>(R.id.personRecyclerView) }
        waitFor { persons()?.findViewHolderForAdapterPosition(0) != null && "Chen Wei" in texts(persons()) }
        persons()!!.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        // The see-all page fills programs after its own request, so the wait ends once at least
        // one program is present.
        waitFor { ((activity.featureStack.peek() as? GenericSearchSeeAllProgramFragment)?.programs?.size ?: 0) > 0 }
        // Ids are sorted before comparing so the order the backend returns does not matter; the
        // assertion pins the exact set of three.
        assertEquals(listOf("6b3beac2-c65c-5f9d-858f-57d1dc7fe77e", "be7b2415-cb2e-5a45-9dbb-7eaac2c19131", "de8681b7-fd93-53f1-922a-ab6c40dd5069"),
            (activity.featureStack.peek() as GenericSearchSeeAllProgramFragment).programs!!.map { it.id }.sorted())
    }

    @Test
    fun aWordThatMatchesNothingSaysSo() {
        val search = openSearch(HomeLauncher.launch())

        search.searchEditText!!.setText("zzzz")
        // The empty view turns visible only after the backend has answered with no match for the
        // word.
        waitFor { search.emptyView!!.visibility == View.VISIBLE }
        assertEquals("No results", search.emptyView!!.text.toString())
    }

    /**
     * Waits for home, taps its search icon and returns the search fragment once its view exists,
     * the same path the home-icon test checks.
     */
    private fun openSearch(activity: MainActivity): SearchFragment {
        waitFor { activity.featureStack.isNotEmpty() && activity.featureStack.peek().view != null }
        activity.featureStack.peek().requireView().findViewById<View>(R.id.navigation_search).performClick()
        waitFor { activity.featureStack.peek() is SearchFragment && activity.featureStack.peek().view != null }
        return activity.featureStack.peek() as SearchFragment
    }
}
