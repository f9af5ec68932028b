/*
 * Drives the item pages in Robolectric against LocalBackend, which the companion starts once
 * before the class and stops after it. Each test launches the home through HomeLauncher and waits
 * until the feature stack's top fragment has a view. It then pushes a page, either by title id
 * through ItemPageNavigation or, for awards, as an AwardFragment through NavigationUtils. The
 * backend answers asynchronously, so each check first polls with waitFor until the view or model
 * state it reads has arrived. Assertions then read the page's bindings, its view holders, the
 * intent the activity started, or the next fragment on the stack.
 */
package com.zentevia.asiaplay.fragment

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.activity.MainActivity
import com.zentevia.asiaplay.activity.PlayerActivity
import com.zentevia.asiaplay.cloud.models.GenericAwardsModel
import com.zentevia.asiaplay.navigation.ItemPageNavigation
import com.zentevia.asiaplay.navigation.NavigationUtils
import com.zentevia.asiaplay.navigation.PushTarget
import com.zentevia.asiaplay.testing.HomeLauncher
import com.zentevia.asiaplay.testing.LocalBackend
import com.zentevia.asiaplay.testing.MainLooperWait.waitFor
import com.zentevia.asiaplay.testing.PlayChainSetup
import com.zentevia.asiaplay.testing.texts
import java.time.Duration
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The item pages against the stand-in backend, opened from a title as the home and the search open
 * one (ItemPageNavigation): the series and movie pages show their title, a series' season tab its episodes,
 * and their watch buttons play it (or, for a rental film the member never rented, open its pay page);
 * an award on the movie page lists the titles that won it (as does the award page), and a person on it that
 * person's titles, each of which opens its own page.
 */
@RunWith(RobolectricTestRunner::class)
class ItemPageTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = LocalBackend.start()

        @AfterClass
        @JvmStatic
        fun stopBackend() = LocalBackend.stop()
    }

    @Test
    fun aSeriesOpensOnItsItemPageWithItsTitleAndEpisodes() {
        val activity = HomeLauncher.launch()
        // The item page is launched only once the home's top fragment has a view, so the page
        // pushed next sits above it on featureStack and peek() finds it.
        waitFor { activity.featureStack.isNotEmpty() && activity.featureStack.peek().view != null }

        // The id alone picks the page type. This id leads to GenericSeriesItemPageFragment, while
        // the movie ids in later tests lead to GenericItemPageFragment.
        ItemPageNavigation.launchItemPageById(activity, "be7b2415-cb2e-5a45-9dbb-7eaac2c19131", null, null)
        // The safe cast keeps waitFor polling while the top of the stack is still the home. The
        // hard cast on the next line runs only after it has matched.
        waitFor { (activity.featureStack.peek() as? GenericSeriesItemPageFragment)?.view != null }
        val page = activity.featureStack.peek() as GenericSeriesItemPageFragment

        // Title and episode list fill separately, so both are awaited; `?: 0` covers an adapter
        // that is not yet attached.
        waitFor { page.binding.title.text.isNotEmpty() && (page.binding.episodeList.adapter?.itemCount ?: 0) > 0 }
        assertEquals("河城", page.binding.title.text.toString())
        // The count covers only the season shown first, not the whole series.
        assertEquals(2, page.binding.episodeList.adapter!!.itemCount)
    }

    @Test
    fun pickingAnotherSeasonShowsThatSeasonsEpisodes() {
        val activity = HomeLauncher.launch()
        waitFor { activity.featureStack.isNotEmpty() && activity.featureStack.peek().view != null }

        ItemPageNavigation.launchItemPageById(activity, "be7b2415-cb2e-5a45-9dbb-7eaac2c19131", null, null)
        waitFor { (activity.featureStack.peek() as? GenericSeriesItemPageFragment)?.view != null }
        val page = activity.featureStack.peek() as GenericSeriesItemPageFragment
        val seasons = page.binding.seasonList
        // Position 1 of seasonList is the second season chip. The wait covers both "The Weir" (the
        // first season is shown) and that chip's view holder (laid out), so the click below has a
        // target.
        waitFor { "The Weir" in texts(page.binding.episodeList) && seasons.findViewHolderForAdapterPosition(1) != null }

        seasons.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        waitFor { "Delta" in texts(page.binding.episodeList) }
        // The filter keeps only the four known episode titles and drops any other text in the
        // list. What is left proves the first season's episodes are gone and the second season's
        // appear in order.
        assertEquals(listOf("Flood Season", "Delta"), texts(page.binding.episodeList).filter { it in listOf("Upstream", "The Weir", "Flood Season", "Delta") })
        // The view model's currentChildId moves to the id of the picked season.
        assertEquals("a4b7189b-5b3c-5bff-afb3-a17cbb710b9b", page.viewModel.currentChildId)
    }

    /** Picking another season loads the series again; its season chips keep the one gap they had between them. */
    @Test
    fun theSeasonChipsKeepTheirSpacingWhenAnotherSeasonIsPicked() {
        val activity = HomeLauncher.launch()
        waitFor { activity.featureStack.isNotEmpty() && activity.featureStack.peek().view != null }

        ItemPageNavigation.launchItemPageById(activity, "be7b2415-cb2e-5a45-9dbb-7eaac2c19131", null, null)
        waitFor { (activity.featureStack.peek() as? GenericSeriesItemPageFragment)?.view != null }
        val page = activity.featureStack.peek() as GenericSeriesItemPageFragment
        val seasons = page.binding.seasonList
        waitFor { "The Weir" in texts(page.binding.episodeList) && seasons.findViewHolderForAdapterPosition(1) != null }
        // Taken before the click. The series loads again on the click, so the equality below fails
        // if that reload adds a decoration.
        val decorations = seasons.itemDecorationCount

        seasons.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // The wait covers chip 1's view holder again, so the count is read only once the season
        // list is back after the reload.
        waitFor { "Delta" in texts(page.binding.episodeList) && seasons.findViewHolderForAdapterPosition(1) != null }
        assertEquals(decorations, seasons.itemDecorationCount)
    }

    @Test
    fun watchNowOnAFreeSeriesOpensThePlayerOnItsFirstEpisode() {
        // Playing needs a signed-in member. onWifiWithDevice takes the launched activity, so it
        // runs after launch and before the page is opened.
        PlayChainSetup.signIn("0955666801", "tea-house-8", "Mei")
        val activity = HomeLauncher.launch()
        PlayChainSetup.onWifiWithDevice(activity)
        waitFor { activity.featureStack.isNotEmpty() && activity.featureStack.peek().view != null }

        ItemPageNavigation.launchItemPageById(activity, "358dd0b3-2bc2-5279-aac0-e506ebf5d36c", null, null)
        waitFor { (activity.featureStack.peek() as? GenericSeriesItemPageFragment)?.view != null }
        val page = activity.featureStack.peek() as GenericSeriesItemPageFragment
        // The click is made only once watchTargetProgram, the program the button acts on, has been
        // set.
        waitFor { page.watchTargetProgram != null }

        page.binding.watchNow.performClick()
        // peekNextStartedActivity leaves the intent in place while polling. nextStartedActivity
        // then takes it off for the checks.
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(PlayerActivity::class.java.name, started.component!!.className)
        // The player gets the first episode's id, not the series id that opened the page.
        assertEquals("23f2a502-f763-56d3-8b1b-53d4d7452d6b", started.getStringExtra("extra_program_id"))
    }

    @Test
    fun aMovieOpensOnTheMovieItemPageWithItsTitle() {
        val activity = HomeLauncher.launch()
        waitFor { activity.featureStack.isNotEmpty() && activity.featureStack.peek().view != null }

        ItemPageNavigation.launchItemPageById(activity, "5644a450-911f-5977-9c30-ac5685f28066", null, null)
        waitFor { (activity.featureStack.peek() as? GenericItemPageFragment)?.view != null }
        val page = activity.featureStack.peek() as GenericItemPageFragment

        // The title binds after the page's view exists, so its text is awaited before it is
        // compared.
        waitFor { page.titleView.text.isNotEmpty() }
        assertEquals("紙風箏", page.titleView.text.toString())
    }

    @Test
    fun watchNowOnAFreeMovieOpensThePlayerOnIt() {
        PlayChainSetup.signIn("0955666802", "paper-kites-2", "Lin")
        val activity = HomeLauncher.launch()
        PlayChainSetup.onWifiWithDevice(activity)
        waitFor { activity.featureStack.isNotEmpty() && activity.featureStack.peek().view != null }

        ItemPageNavigation.launchItemPageById(activity, "5644a450-911f-5977-9c30-ac5685f28066", null, null)
        waitFor { (activity.featureStack.peek() as? GenericItemPageFragment)?.view != null }
        val page = activity.featureStack.peek() as GenericItemPageFragment
        // The wait needs both a playScenario and a visible watch area before the button is tapped.
        waitFor { page.playScenario != null && page.watchNowArea.visibility == android.view.View.VISIBLE }

        page.watchNowButton.performClick()
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(PlayerActivity::class.java.name, started.component!!.className)
        // For a movie the player receives the same id the page was opened with.
        assertEquals("5644a450-911f-5977-9c30-ac5685f28066", started.getStringExtra("extra_program_id"))
    }

    /**
     * A member who never rented the rental film taps its watch button: the app takes them to its
     * plans (the pay page), not to the notice that their right to the title is over.
     */
    @Test
    fun watchNowOnARentalFilmNeverRentedOpensThePayPage() {
        PlayChainSetup.signIn("0955666803", "last-ferry-3", "Hao")
        val activity = HomeLauncher.launch()
        PlayChainSetup.onWifiWithDevice(activity)
        waitFor { activity.featureStack.isNotEmpty() && activity.featureStack.peek().view != null }

        ItemPageNavigation.launchItemPageById(activity, "de8681b7-fd93-53f1-922a-ab6c40dd5069", null, null)
        waitFor { (activity.featureStack.peek() as? GenericItemPageFragment)?.view != null }
        val page = activity.featureStack.peek() as GenericItemPageFragment
        // The same readiness wait as the free movie, so the tap is decided by the rental state and
        // not by a page still loading.
        waitFor { page.playScenario != null && page.watchNowArea.visibility == View.VISIBLE }

        page.watchNowButton.performClick()
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        // The pay page is started by an action string rather than a component class, so the action
        // is what is compared.
        assertEquals("com.zentevia.asiaplay.action.SHOW_PAY_PAGE", shadowOf(activity).nextStartedActivity.action)
    }

    @Test
    fun anAwardOnTheMoviePageListsTheTitlesThatWonItThatYear() {
        val activity = HomeLauncher.launch()
        waitFor { activity.featureStack.isNotEmpty() && activity.featureStack.peek().view != null }

        ItemPageNavigation.launchItemPageById(activity, "5644a450-911f-5977-9c30-ac5685f28066", null, null)
        waitFor { (activity.featureStack.peek() as? GenericItemPageFragment)?.view != null }
        val page = activity.featureStack.peek() as GenericItemPageFragment
        // A lambda rather than a value, so each call reads the section's current container instead
        // of one captured before the awards loaded.
        val awards = { page.sectionController.awardSection.containerView as ViewGroup }
        waitFor { awards().childCount > 0 }

        // The tap target is award_content inside the first award row.
        awards().getChildAt(0).findViewById<View>(R.id.award_content).performClick()
        // programs stays null or empty until the award's titles arrive; `?: 0` makes both cases
        // keep polling.
        waitFor { ((activity.featureStack.peek() as? GenericSearchSeeAllProgramFragment)?.programs?.size ?: 0) > 0 }
        val seeAll = activity.featureStack.peek() as GenericSearchSeeAllProgramFragment
        // Golden Kite 2021: these two won it; The Last Ferry won it in 2024.
        assertEquals(listOf("5644a450-911f-5977-9c30-ac5685f28066", "6b3beac2-c65c-5f9d-858f-57d1dc7fe77e"), seeAll.programs!!.map { it.id }.sorted())
    }

    @Test
    fun theAwardPageListsTheTitlesThatWonTheAwardThatYearAndATitleOpensItsPage() {
        val activity = HomeLauncher.launch()
        waitFor { activity.featureStack.isNotEmpty() && activity.featureStack.peek().view != null }

        // Only name and year are set, and that pair is what the page lists winners for.
        val award = GenericAwardsModel().apply { name = "Golden Kite Awards"; year = 2021 }
        val page = AwardFragment.newInstance(award)
        NavigationUtils.navigateToTarget(activity, page, PushTarget.Top)
        // Exactly two first-page items means the winners for that year have loaded.
        waitFor { page.firstPageItems.size == 2 }
        // The titles are sorted, so the check does not depend on the order the backend returns.
        assertEquals(listOf("Harbour Lights", "Paper Kites"), page.firstPageItems.map { it.program.titleEng }.sorted())

        // Under the award's header, the first row's first card is the first title; a tap opens its page.
        val list = page.mAwardAllRecyclerView
        // Adapter position 0 is the award's header; position 1 is the first row of cards.
        waitFor { list.findViewHolderForAdapterPosition(1) != null }
        // A card takes no tap in the clock's first 1.2 s (OnSingleClickListener).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        (list.findViewHolderForAdapterPosition(1)!!.itemView as ViewGroup).getChildAt(0).performClick()
        // The top fragment is read through getTopFragment. Waiting for non-empty title text means
        // the pushed page has loaded its title, not merely its view.
        waitFor { (activity.getTopFragment() as? GenericItemPageFragment)?.titleView?.text?.isNotEmpty() == true }
        // The page shows title (not titleEng) of firstPageItems[0], the item under the row's first
        // card.
        assertEquals(page.firstPageItems[0].program.title, (activity.getTopFragment() as GenericItemPageFragment).titleView.text.toString())
    }

    @Test
    fun aPersonOnTheMoviePageListsTheirTitlesAndATitleOpensItsPage() {
        val activity = HomeLauncher.launch()
        waitFor { activity.featureStack.isNotEmpty() && activity.featureStack.peek().view != null }

        ItemPageNavigation.launchItemPageById(activity, "5644a450-911f-5977-9c30-ac5685f28066", null, null)
        waitFor { (activity.featureStack.peek() as? GenericItemPageFragment)?.view != null }
        val page = activity.featureStack.peek() as GenericItemPageFragment
        // A lambda, so each call looks genre_list up again in the person section's current
        // container.
        val persons = { page.sectionController.personSection.container.findViewById<ViewGroup>(R.id.genre_list) }
        // findViewById may return null before the section inflates, hence `?.` and `?: 0` in the
        // wait.
        waitFor { (persons()?.childCount ?: 0) > 0 }

        // The director comes first: Tan Bee Leng. A tag takes no tap in the clock's first 1.2 s (OnSingleClickListener).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Child 0 is the first person tag.
        persons().getChildAt(0).performClick()
        waitFor { ((activity.featureStack.peek() as? GenericSearchSeeAllProgramFragment)?.programs?.size ?: 0) > 0 }
        val titles = activity.featureStack.peek() as GenericSearchSeeAllProgramFragment
        // Every title the person is on, sorted by id so list order does not matter. The five ids
        // cover series as well as films, including the one this page was opened from.
        assertEquals(listOf("358dd0b3-2bc2-5279-aac0-e506ebf5d36c", "5644a450-911f-5977-9c30-ac5685f28066", "ac3ae6c5-29f2-53fe-b5c3-ff66f070da8b", "be7b2415-cb2e-5a45-9dbb-7eaac2c19131", "daf9fcb3-c1a5-5eab-b634-2566996f7662"),
            titles.programs!!.map { it.id }.sorted())

        val grid = titles.programRecyclerView!!
        // night is that title's index in programs. The click below relies on the grid's adapter
        // positions following the same order.
        val night = titles.programs!!.indexOfFirst { it.id == "ac3ae6c5-29f2-53fe-b5c3-ff66f070da8b" }
        // The holder at that position must be laid out before it can be clicked.
        waitFor { grid.findViewHolderForAdapterPosition(night) != null }
        grid.findViewHolderForAdapterPosition(night)!!.itemView.performClick()
        waitFor { (activity.featureStack.peek() as? GenericItemPageFragment)?.titleView?.text?.isNotEmpty() == true }
        // The pushed page shows the local title of the clicked card.
        assertEquals("夜市人生", (activity.featureStack.peek() as GenericItemPageFragment).titleView.text.toString())
    }

    @Test
    fun aPublishedTitlesPageShowsNoUnpublishedNotice() {
        val activity = HomeLauncher.launch()
        waitFor { activity.featureStack.isNotEmpty() && activity.featureStack.peek().view != null }

        ItemPageNavigation.launchItemPageById(activity, "5644a450-911f-5977-9c30-ac5685f28066", null, null)
        waitFor { (activity.featureStack.peek() as? GenericItemPageFragment)?.view != null }
        val page = activity.featureStack.peek() as GenericItemPageFragment
        waitFor { page.playScenario != null && page.watchNowArea.visibility == View.VISIBLE }

        // Checked only after the readiness wait, so GONE reflects the page's decision and not a
        // view that has not been set yet.
        assertEquals(View.GONE, page.requireView().findViewById<View>(R.id.unpublished_notice_layout).visibility)
    }

    @Test
    fun aGenreOnTheMoviePageListsThatGenresTitles() {
        val activity = HomeLauncher.launch()
        waitFor { activity.featureStack.isNotEmpty() && activity.featureStack.peek().view != null }

        ItemPageNavigation.launchItemPageById(activity, "de8681b7-fd93-53f1-922a-ab6c40dd5069", null, null)
        waitFor { (activity.featureStack.peek() as? GenericItemPageFragment)?.view != null }
        val page = activity.featureStack.peek() as GenericItemPageFragment
        // genre_list is looked up on each call, as in the person test.
        val tags = { page.sectionController.genreNameTagsSection.view.findViewById<ViewGroup>(R.id.genre_list) }
        // The tag shows the genre's description text, which is what is awaited and tapped.
        waitFor { "Suspense and crime." in texts(tags()) }
        // A tag takes no tap in the first 1.2 s of uptime (OnSingleClickListener).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        // The child index comes from the text's position in texts(tags()). This holds while each
        // tag gives one text, in child order.
        tags().getChildAt(texts(tags()).indexOf("Suspense and crime.")).performClick()
        // A genre opens GenericSeeAllProgramFragment, not the search see-all that awards and
        // persons open.
        waitFor { activity.featureStack.peek() is GenericSeeAllProgramFragment }
        val seeAll = activity.featureStack.peek() as GenericSeeAllProgramFragment
        // The thriller genre's titles: the film, the night market and the river city series.
        waitFor { seeAll.view != null && texts(seeAll.view).containsAll(listOf("末班渡輪", "夜市人生", "河城")) }
        // The page's heading is the genre's name, while the tag that opened it showed a
        // description.
        assertEquals("Thriller", seeAll.titleText.text.toString())
    }

    @Test
    fun theAwardPagesCardsSitSideBySideInTheirRow() {
        val activity = HomeLauncher.launch()
        waitFor { activity.featureStack.isNotEmpty() && activity.featureStack.peek().view != null }
        // The award page is pushed directly with the same name and year as the earlier award test.
        val page = AwardFragment.newInstance(GenericAwardsModel().apply { name = "Golden Kite Awards"; year = 2021 })
        NavigationUtils.navigateToTarget(activity, page, PushTarget.Top)
        // Both items and row 1's holder must exist before its children's layout params are read.
        waitFor { page.firstPageItems.size == 2 && page.mAwardAllRecyclerView.findViewHolderForAdapterPosition(1) != null }

        // The first card keeps the row's start edge; the second sits one card margin after it.
        val row = page.mAwardAllRecyclerView.findViewHolderForAdapterPosition(1)!!.itemView as ViewGroup
        // In the first card, a left margin of 0 keeps the row's start edge.
        assertEquals(0, (row.getChildAt(0).layoutParams as ViewGroup.MarginLayoutParams).leftMargin)
        // The second card's left margin equals the item_see_all_margin_dp dimension resolved to
        // pixels.
        assertEquals(page.resources.getDimensionPixelSize(R.dimen.item_see_all_margin_dp),
            (row.getChildAt(1).layoutParams as ViewGroup.MarginLayoutParams).leftMargin)
    }
}
