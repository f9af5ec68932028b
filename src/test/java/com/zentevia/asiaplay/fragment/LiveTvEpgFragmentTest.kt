package com.zentevia.asiaplay.fragment

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.activity.MainActivity
import com.zentevia.asiaplay.adapter.LiveTvEpgGridAdapter
import com.zentevia.asiaplay.model.livetv.EPGDataModel
import com.zentevia.asiaplay.testing.HomeLauncher
import com.zentevia.asiaplay.testing.LocalBackend
import com.zentevia.asiaplay.testing.MainLooperWait.waitFor
import com.zentevia.asiaplay.testing.texts
import com.zentevia.asiaplay.utils.LiveTvEpgUtils
import java.time.Duration
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The live TV guide, opened as the home's live-TV row opens it, lists and lays out the first genre's channels with their programmes. */
@RunWith(RobolectricTestRunner::class)
class LiveTvEpgFragmentTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = LocalBackend.start()

        @AfterClass
        @JvmStatic
        fun stopBackend() = LocalBackend.stop()
    }

    private fun FragmentManager.findGuide(): LiveTvEpgFragment? =
        fragments.firstNotNullOfOrNull { it as? LiveTvEpgFragment ?: it.childFragmentManager.findGuide() }

    /** The home's Live TV row's See all, once the row is in. */
    private fun liveTvSeeAll(activity: MainActivity): View {
        val feature = activity.featureStack.single() as GenericFeatureFragment
        waitFor { feature.contentPoolContract.sections.any { it.titleView?.text?.toString() == "Live TV" } }
        return feature.contentPoolContract.sections.first { it.titleView?.text?.toString() == "Live TV" }.seeAllView!!
    }

    private fun openGuide(activity: MainActivity = HomeLauncher.launch()): Fragment {
        val seeAll = liveTvSeeAll(activity)
        assertEquals(View.VISIBLE, seeAll.visibility)
        seeAll.performClick()
        waitFor { activity.supportFragmentManager.findGuide()?.view != null }
        return activity.supportFragmentManager.findGuide()!!
    }

    @Test
    fun guideShowsTheNewsChannelsProgrammes() {
        val guide = openGuide()

        val grid = guide.requireView().findViewById<RecyclerView>(R.id.listEpgContent).adapter as LiveTvEpgGridAdapter
        waitFor { grid.getItems().isNotEmpty() }

        // The first genre (News) holds one channel; its guide runs from the programme on air now.
        val channel = grid.getItems().single()
        assertEquals("channel-news", channel.id)
        val titles = channel.epg!!.map { it.title }
        assertTrue(titles.toString(), titles.size >= 3)
        assertTrue(titles.toString(), titles.all { it in setOf("Morning Brief", "Markets Today", "World Desk") })
        assertEquals(1, guide.requireView().findViewById<RecyclerView>(R.id.listEpgColumnHeader).adapter!!.itemCount)
        // The page lays the programmes out: the grid has a height to show them in.
        val content = guide.requireView().findViewById<RecyclerView>(R.id.listEpgContent)
        waitFor { content.childCount > 0 }
        assertTrue(content.height > 0)
    }

    /** The time header over the grid reads the time the guide runs from, then next and later. */
    @Test
    fun theTimeHeaderReadsNowNextAndLater() {
        val header = openGuide().requireView().findViewById<View>(R.id.listEpgHeaderRow)
        waitFor { texts(header).first().startsWith("Now ") }
        assertEquals(listOf("Next", "Later"), texts(header).drop(1))
    }

    /** The channel column's cell draws the channel's colour with its logo over it, in the middle. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theChannelColumnDrawsTheChannelsLogoOverItsColour() {
        val column = openGuide().requireView().findViewById<RecyclerView>(R.id.listEpgColumnHeader)
        waitFor { column.childCount > 0 && column.getChildAt(0).findViewById<ImageView>(R.id.imgChannel).drawable != null }
        val cell = column.getChildAt(0)
        val shot = Bitmap.createBitmap(cell.width, cell.height, Bitmap.Config.ARGB_8888)
        // The logo fades in from its first frame.
        cell.draw(Canvas(shot))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        cell.draw(Canvas(shot))
        assertEquals(Color.parseColor("#22303c"), shot.getPixel(1, 1))
        val h = "channel-news.png".hashCode()
        assertEquals(java.awt.Color.getHSBColor((h and 0xff) / 255f, 0.45f, 0.55f).rgb, shot.getPixel(cell.width / 2, cell.height / 2))
    }

    /** The guide's toolbar shows its back arrow, which leaves the guide. */
    @Test
    fun theToolbarsBackArrowLeavesTheGuide() {
        val guide = openGuide()
        val toolbar = guide.requireView().findViewById<ViewGroup>(R.id.toolbar)
        val arrow = (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.single { it is ImageButton }
        arrow.performClick()
        waitFor { !guide.isAdded }
    }

    /**
     * The guide's genres may answer before the page listens (here the home stops as See all is tapped, as a call
     * coming in would stop it): back on screen, the guide lists its channels.
     */
    @Test
    fun genresThatAnsweredBeforeTheGuideListenedStillShow() {
        val home = HomeLauncher.start()
        val seeAll = liveTvSeeAll(home.get())
        home.pause().stop()
        seeAll.performClick()
        waitFor { home.get().supportFragmentManager.findGuide()?.viewModel?.getVisibleCategories()?.isNotEmpty() == true }

        home.start().resume()
        val guide = home.get().supportFragmentManager.findGuide()!!.requireView()
        waitFor { guide.findViewById<RecyclerView>(R.id.listEpgColumnHeader).adapter!!.itemCount == 1 }
    }

    /** Back on screen (the home stopped, as a channel's player stops it), the guide keeps the genre chosen and its channels. */
    @Test
    fun theGuideKeepsTheChosenGenreWhenItComesBack() {
        val home = HomeLauncher.start()
        val guide = openGuide(home.get()).requireView()
        val genres = guide.findViewById<TabLayout>(R.id.containerCategory)
        val grid = guide.findViewById<RecyclerView>(R.id.listEpgContent).adapter as LiveTvEpgGridAdapter
        waitFor { genres.tabCount == 3 && grid.getItems().isNotEmpty() }
        genres.getTabAt(1)!!.view.performClick()
        waitFor { grid.getItems().map { it.id } == listOf("channel-cinema") }

        home.pause().stop().start().resume()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Movies", genres.getTabAt(genres.selectedTabPosition)!!.text)
        waitFor { grid.getItems().map { it.id } == listOf("channel-cinema") }
    }

    /** The programmes run on past the screen's edge: dragging the grid sideways brings the later ones in. */
    @Test
    fun theGridScrollsSidewaysToTheLaterProgrammes() {
        val content = openGuide().requireView().findViewById<RecyclerView>(R.id.listEpgContent)
        waitFor { content.childCount > 0 }
        val left = content.layoutManager!!.findViewByPosition(0)!!.left
        content.scrollBy(100, 0)
        assertEquals(left - 100, content.layoutManager!!.findViewByPosition(0)!!.left)
    }

    /** A programme on air through the guide's whole window (a broadcast longer than a day) is listed. */
    @Test
    fun aProgrammeOnAirThroughTheWholeWindowIsListed() {
        val now = System.currentTimeMillis()
        val marathon = EPGDataModel("Marathon", now - 60_000L, now + 2 * 24 * 60 * 60 * 1000L)
        assertEquals(listOf(marathon), LiveTvEpgUtils.filterProgramsInTimeRange(listOf(marathon), now))
    }
}
