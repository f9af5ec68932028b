/*
 * Launches the home activity with the local backend running, follows an item id into the thematic
 * page, then checks the page title and the texts gathered from its widget container once they
 * load. A second test builds a curation widget directly inside LocalBackend.unreachable. It
 * records the widget passed to the initialization callback and checks that the callback still
 * fires with that same widget when no programs can be fetched.
 */
package com.zentevia.asiaplay.fragment

import android.widget.FrameLayout
import android.widget.TextView
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.model.GenericThematicModel
import com.zentevia.asiaplay.navigation.ItemPageNavigation
import com.zentevia.asiaplay.testing.HomeLauncher
import com.zentevia.asiaplay.testing.LocalBackend
import com.zentevia.asiaplay.testing.MainLooperWait.waitFor
import com.zentevia.asiaplay.testing.texts
import com.zentevia.asiaplay.widget.thematic.ThematicCurationWidget
import com.zentevia.asiaplay.widget.thematic.ThematicWidget
import com.zentevia.asiaplay.widget.thematic.ThematicWidgetResultCallback
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The thematic page against the stand-in backend, opened from a title as a row's or banner's card
 * opens one (ItemPageNavigation): it shows its title and its curation widget's programs.
 */
@RunWith(RobolectricTestRunner::class)
class ThematicPageTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = LocalBackend.start()

        @AfterClass
        @JvmStatic
        fun stopBackend() = LocalBackend.stop()
    }

    @Test
    fun aThematicTitleOpensItsPageWithItsWidgetsPrograms() {
        val activity = HomeLauncher.launch()
        waitFor { activity.featureStack.isNotEmpty() && activity.featureStack.peek().view != null }

        ItemPageNavigation.launchItemPageById(activity, "thematic-rainy-days", null, null)
        // launchItemPageById pushes onto featureStack; the as? cast yields null until a
        // ThematicFragment with a view is on top.
        waitFor { (activity.featureStack.peek() as? ThematicFragment)?.view != null }
        val page = activity.featureStack.peek() as ThematicFragment
        // Re-read on each call: the container fills as widgets load, so a list captured once could
        // be missing titles.
        val widgets = { texts(page.requireView().findViewById(R.id.thematic_widget_container)) }

        // A widget title plus two program titles: requiring all three means the curation widget
        // has loaded its programs, not only drawn its header.
        waitFor { widgets().containsAll(listOf("Films for the rain", "紅傘", "港灣燈火")) }
        assertEquals("Rainy days", page.requireView().findViewById<TextView>(R.id.nav_title).text.toString())
    }

    @Test
    fun aCurationWidgetWhoseProgramsCannotBeReachedStillReportsIn() {
        val activity = HomeLauncher.launch()
        val model = GenericThematicModel(GenericThematicModel.WidgetType.LIST).apply { id = "widget-rain"; title = "Films for the rain" }
        var reported: ThematicWidget? = null
        // The wait sits inside the block, so the callback has to arrive while the backend is still
        // out of reach; the widget is the block's result.
        val widget = LocalBackend.unreachable {
            ThematicCurationWidget(activity, FrameLayout(activity), model, null, null, object : ThematicWidgetResultCallback {
                override fun onWidgetInitialized(widget: ThematicWidget?) { reported = widget }
                override fun onAllInitialized() {}
            }).also { waitFor { reported != null } }
        }
        // Equality shows the callback reported this widget itself, not merely some widget.
        assertEquals(widget, reported)
    }
}
