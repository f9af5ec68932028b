/*
 * Drives the home's genre tab in the activity started by HomeLauncher, and tests the see-all
 * page's tab bar adapter on its own. The first two tests tap the genre tab icon and wait on the
 * main looper until the activity's genreStack holds a page whose view exists. They then lay out
 * its list at a fixed 1080 by 1920 size so view holders exist to read or tap. The third test needs
 * no backend data: it hosts a GenericSeeAllStrokeTabBarAdapter in a horizontal list and records
 * the ids its callback reports.
 */
package com.zentevia.asiaplay.fragment

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.activity.MainActivity
import com.zentevia.asiaplay.testing.HomeLauncher
import com.zentevia.asiaplay.testing.LocalBackend
import com.zentevia.asiaplay.testing.MainLooperWait.waitFor
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The home's genre tab: its root page is made when the tab is first tapped and lists the backend's genres. */
@RunWith(RobolectricTestRunner::class)
class GenreTabTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = LocalBackend.start()

        @AfterClass
        @JvmStatic
        fun stopBackend() = LocalBackend.stop()
    }

    @Test
    fun genreTabListsTheGenres() {
        val activity = HomeLauncher.launch()
        // The tab bar only exists once the home's layout is in place, so the click must wait for
        // the icon view.
        waitFor { activity.findViewById<View>(R.id.tabGenreIcon) != null }

        activity.findViewById<View>(R.id.tabGenreIcon).performClick()
        // Tapping makes the root page lazily, and peek().view stays null until that fragment has
        // made its view, so both conditions are needed before reading the list.
        waitFor { activity.genreStack.isNotEmpty() && activity.genreStack.peek().view != null }
        val page = activity.genreStack.single() as GenreFragment
        // The page lies in the genre tab's container, inside the home under its tab bar.
        assertEquals(R.id.genreContent, page.id)
        val list = page.requireView().findViewById<RecyclerView>(R.id.list)
        // Six is the number of genres the backend serves, which are checked in order below.
        waitFor { list.adapter?.itemCount == 6 }

        // A RecyclerView binds view holders only during layout. Without a measure and layout at a
        // concrete size, findViewHolderForAdapterPosition returns null and the !! throws. The test
        // relies on the 1920-pixel height fitting all six rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        val titles = (0 until 6).map { list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.title_view).text.toString() }
        assertEquals(listOf("Drama", "Romance", "Comedy", "Thriller", "Kids", "Documentary"), titles)
    }

    @Test
    fun tappingAGenreOpensItsSeeAllPage() {
        val activity = HomeLauncher.launch()
        waitFor { activity.findViewById<View>(R.id.tabGenreIcon) != null }
        activity.findViewById<View>(R.id.tabGenreIcon).performClick()
        waitFor { activity.genreStack.isNotEmpty() && activity.genreStack.peek().view != null }
        val list = activity.genreStack.peek().requireView().findViewById<RecyclerView>(R.id.list)
        waitFor { list.adapter?.itemCount == 6 }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)

        // Position 0 is the first genre, "Drama", so the see-all page pushed onto the genre stack
        // carries genreId "genre-drama".
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        waitFor { activity.genreStack.peek() is GenericSeeAllProgramFragment }
        assertEquals("genre-drama", (activity.genreStack.peek() as GenericSeeAllProgramFragment).genreId)
    }

    /** On a genre's see-all page, tapping another genre tab selects it and reports it to the page. */
    @Test
    fun tappingAnotherGenreTabSelectsIt() {
        // A plain AppCompatActivity with an AppCompat theme is enough to inflate the adapter's
        // item views; the home and backend play no part here.
        val activity = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity::class.java).setup().get()
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat)
        val picked = mutableListOf<String>()
        // The callback adds each tapped item's id to picked, so the list shows both what was
        // reported and how many times.
        val adapter = com.zentevia.asiaplay.adapter.GenericSeeAllStrokeTabBarAdapter(activity, { picked.add(it.id) }, true, null)
        adapter.setItems(listOf("genre-drama", "genre-romance").map { id ->
            com.zentevia.asiaplay.model.nametag.SeeAllTabItem().apply { this.id = id; title = id; isSelected = id == "genre-drama" }
        })
        val tabs = RecyclerView(activity).apply { layoutManager = androidx.recyclerview.widget.LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false) }
        tabs.adapter = adapter
        activity.setContentView(tabs)
        tabs.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY))
        tabs.layout(0, 0, 1080, 200)
        // Idling the main looper for two seconds lets work the adapter and list have posted run
        // before the click.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))

        tabs.findViewHolderForAdapterPosition(1)!!.itemView.performClick()

        assertEquals(listOf("genre-romance"), picked)
        // One tap on position 1 reports "genre-romance" once and moves the selection, so the flags
        // go from true, false to false, true.
        assertEquals(listOf(false, true), adapter.items.map { it.isSelected })
    }
}
