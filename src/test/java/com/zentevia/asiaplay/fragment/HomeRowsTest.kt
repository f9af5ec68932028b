package com.zentevia.asiaplay.fragment

import android.view.View
import android.view.ViewGroup
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.activity.MainActivity
import com.zentevia.asiaplay.cloud.callback.CompatibleItemListCallback
import com.zentevia.asiaplay.cloud.callback.GqlApiCallback
import com.zentevia.asiaplay.cloud.model3.GqlBaseErrors
import com.zentevia.asiaplay.cloud.models.GenericCurationModel
import com.zentevia.asiaplay.contract.GenericFeatureContentPoolContract
import com.zentevia.asiaplay.contract.ItemListSectionContract
import com.zentevia.asiaplay.contract.movieitem.GenericPoolDataModel
import com.zentevia.asiaplay.event.RequestCurationTabItemSwitchEvent
import com.zentevia.asiaplay.model.social.PlayListUIModel
import com.zentevia.asiaplay.query.MyListQuery
import com.zentevia.asiaplay.testing.HomeLauncher
import com.zentevia.asiaplay.testing.LocalBackend
import com.zentevia.asiaplay.testing.PlayChainSetup
import com.zentevia.asiaplay.testing.MainLooperWait.waitFor
import com.zentevia.asiaplay.testing.texts
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The home's feature page started from the launcher: the first tab of the stand-in backend's home
 * curation package shows its rows with their programs, and a row's "see all" opens the see-all
 * page with that row's programs under the row's title.
 */
@RunWith(RobolectricTestRunner::class)
class HomeRowsTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = LocalBackend.start()

        @AfterClass
        @JvmStatic
        fun stopBackend() = LocalBackend.stop()

        /** The first tab's rows, in the package's order (hot picks is a banner style the rows leave out). */
        val ROWS = listOf("Continue watching", "New this week", "Short dramas", "Live TV", "Coming soon", "My list", "Stories")

        /** "New this week" by the local titles the cards show. */
        val NEW_THIS_WEEK = listOf("末班渡輪", "茶館", "紙風箏", "夜市人生")
    }

    private fun startFeaturePage(): Pair<MainActivity, GenericFeatureFragment> {
        val activity = HomeLauncher.launch()
        val feature = activity.featureStack.single() as GenericFeatureFragment
        return activity to feature
    }

    @Test
    fun theFeaturePageShowsItsRowsWithTheirPrograms() {
        val (_, feature) = startFeaturePage()
        val rows = { texts(feature.requireView().findViewById(R.id.home_item_list_container)) }

        // The hot-pick banner tops the feed: scrolling down to the row loads its programs; the first
        // two cards fit the width.
        waitFor { feature.contentPoolContract.sections.any { it.titleView?.text?.toString() == "New this week" } }
        val row = feature.contentPoolContract.sections.first { it.titleView?.text?.toString() == "New this week" }
        feature.mFeatureScrollView.scrollTo(0, row.view.top)
        waitFor { rows().containsAll(NEW_THIS_WEEK.take(2)) }
        assertEquals(ROWS, rows().filter { it in ROWS })
    }

    @Test
    fun pickingATabShowsThatTabsRows() {
        val (_, feature) = startFeaturePage()
        val selector = { feature.requireView().findViewById<ViewGroup>(R.id.content_pool_selector)!! }
        val rows = { texts(feature.requireView().findViewById(R.id.home_item_list_container)).filter { it.isNotEmpty() } }
        waitFor { "Series" in texts(selector()) && rows().containsAll(ROWS) }

        val series = selector().let { list -> (0 until list.childCount).map { list.getChildAt(it) }.first { "Series" in texts(it) } }
        series.performClick()

        // The series tab has the hot picks (a banner style the rows leave out) and the short dramas.
        waitFor { ROWS.filter { it in rows() } == listOf("Short dramas") }
    }

    @Test
    fun aRequestToSwitchToATabByItsKeyShowsThatTabsRows() {
        val (_, feature) = startFeaturePage()
        val rows = { texts(feature.requireView().findViewById(R.id.home_item_list_container)).filter { it.isNotEmpty() } }
        waitFor { rows().containsAll(ROWS) }

        EventBus.getDefault().post(RequestCurationTabItemSwitchEvent("series"))

        waitFor { ROWS.filter { it in rows() } == listOf("Short dramas") }
    }

    @Test
    fun tappingTheFeatureTabAgainScrollsTheFeedBackToItsTop() {
        val (activity, feature) = startFeaturePage()
        waitFor { feature.contentPoolContract.sections.any { it.titleView?.text?.toString() == "Coming soon" } }
        val row = feature.contentPoolContract.sections.first { it.titleView?.text?.toString() == "Coming soon" }
        feature.mFeatureScrollView.scrollTo(0, row.view.top)
        waitFor { feature.mFeatureScrollView.scrollY > 0 }

        activity.findViewById<View>(R.id.tabFeatureIcon).performClick()

        waitFor { feature.mFeatureScrollView.scrollY == 0 }
    }

    @Test
    fun aMembersMyListRowSeeAllListsTheirList() {
        PlayChainSetup.signIn("0911000512", "drawer-key-12", "Ann")
        var added = false
        MyListQuery.createDrawers(RuntimeEnvironment.getApplication(), listOf("ac3ae6c5-29f2-53fe-b5c3-ff66f070da8b"), object : GqlApiCallback<List<String>> {
            override fun onSuccess(data: List<String>?) { added = true }
            override fun onFailure(throwable: Throwable?, errors: GqlBaseErrors?) {}
        })
        waitFor { added }
        val (activity, feature) = startFeaturePage()
        // Scrolling the feed down to the row loads it. The feed may lay the row out, or build its rows
        // again (the member's profile arriving reloads them), while the test waits: it scrolls to the
        // row on screen until that row has loaded.
        fun myListRow() = feature.contentPoolContract.sections.firstOrNull { it.titleView?.text?.toString() == "My list" }
        waitFor {
            val row = myListRow() ?: return@waitFor false
            row.isDataLoaded.also { if (!it) feature.mFeatureScrollView.scrollTo(0, row.view.top) }
        }
        myListRow()!!.seeAllView.performClick()

        waitFor { activity.featureStack.lastOrNull() is SimpleSeeAllProgramFragment }
        val seeAll = activity.featureStack.last() as SimpleSeeAllProgramFragment
        waitFor { seeAll.view != null && "夜市人生" in texts(seeAll.view) }
    }

    @Test
    fun aRowsSeeAllOpensTheSeeAllPageWithItsPrograms() {
        val (activity, feature) = startFeaturePage()
        waitFor {
            feature.contentPoolContract.sections.any {
                it.titleView?.text?.toString() == "New this week" && (it.adapter?.items?.size ?: 0) > 0
            }
        }
        val row = feature.contentPoolContract.sections.first { it.titleView?.text?.toString() == "New this week" }

        row.seeAllView.performClick()

        waitFor { activity.featureStack.lastOrNull() is GenericSeeAllProgramFragment }
        val seeAll = activity.featureStack.last() as GenericSeeAllProgramFragment
        waitFor { seeAll.view != null && texts(seeAll.view).containsAll(NEW_THIS_WEEK) }
        assertEquals("New this week", seeAll.titleText.text.toString())
    }

    /** Programs appended to a row that has loaded come after the ones it shows. */
    @Test
    fun programsAppendedToALoadedRowFollowItsPrograms() {
        val (_, feature) = startFeaturePage()
        waitFor {
            feature.contentPoolContract.sections.any {
                it.titleView?.text?.toString() == "New this week" && (it.adapter?.items?.size ?: 0) > 0
            }
        }
        @Suppress("UNCHECKED_CAST")
        val row = feature.contentPoolContract.sections.first { it.titleView?.text?.toString() == "New this week" } as ItemListSectionContract<Any?>
        val shown = ArrayList(row.adapter.items)

        row.appendItems(ArrayList(shown.take(1)))

        waitFor { row.adapter.items == shown + shown.take(1) }
    }

    /** A playlist row whose playlists cannot be reached hears of the failure, with no status, instead of waiting on. */
    @Test
    fun aPlaylistRowThatCannotReachItsPlaylistsHearsOfTheFailure() {
        val (activity, _) = startFeaturePage()
        val curation = GenericCurationModel("row-playlists").apply {
            argumentList = listOf(GenericCurationModel.GenericCurationArgumentModel().apply { value = "member-playlists" })
        }
        var status: Int? = null
        LocalBackend.unreachable {
            GenericFeatureContentPoolContract.createPlaylistHandler(activity, curation).asDataModelGettable().getItemList(emptyList(), 0, 20,
                object : CompatibleItemListCallback<GenericPoolDataModel<PlayListUIModel>>() {
                    override fun onSuccess(result: List<GenericPoolDataModel<PlayListUIModel>>?) {}
                    override fun onFailure(code: Int, response: JSONObject?, message: String?, t: Throwable?) { status = code }
                })
            waitFor { status != null }
        }
        assertEquals(-1, status)
    }
}
