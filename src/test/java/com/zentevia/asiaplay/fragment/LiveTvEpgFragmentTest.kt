package com.zentevia.asiaplay.fragment

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.adapter.LiveTvEpgGridAdapter
import com.zentevia.asiaplay.navigation.LiveTVNavigation
import com.zentevia.asiaplay.testing.HomeLauncher
import com.zentevia.asiaplay.testing.LocalBackend
import com.zentevia.asiaplay.testing.MainLooperWait.waitFor
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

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

    @Test
    fun guideShowsTheNewsChannelsProgrammes() {
        val activity = HomeLauncher.launch()
        LiveTVNavigation.navigateToLiveTvEpg(activity, LiveTVNavigation.NavigateToLiveTvEpgArguments(null), null)
        waitFor { activity.supportFragmentManager.findGuide()?.view != null }
        val guide: Fragment = activity.supportFragmentManager.findGuide()!!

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
}
