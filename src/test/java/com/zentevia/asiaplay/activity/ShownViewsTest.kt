package com.zentevia.asiaplay.activity

import android.content.Intent
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.core.widget.NestedScrollView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.accountflow.ui.AccountFlowDialog
import com.zentevia.asiaplay.fragment.GenericItemPageFragment
import com.zentevia.asiaplay.fragment.GenericSeriesItemPageFragment
import com.zentevia.asiaplay.fragment.MyListFragment
import com.zentevia.asiaplay.fragment.payment.PaymentDialogFragment
import com.zentevia.asiaplay.fragment.payment.plancard2025.PaymentPlanTubePackageFragment
import com.zentevia.asiaplay.navigation.ItemPageNavigation
import com.zentevia.asiaplay.navigation.SignInNavigation
import com.zentevia.asiaplay.testing.HomeLauncher
import com.zentevia.asiaplay.testing.LocalBackend
import com.zentevia.asiaplay.testing.MainLooperWait.waitFor
import com.zentevia.asiaplay.testing.PlayChainSetup
import java.time.Duration
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The main screens a member opens from the launcher (the home, its side menu, the my-list tab, a
 * movie's and a series' page, the sign-in dialog, the player playing a title, the plan page) show what they show
 * on screen: every shown text and picture has a size and lies in its window, or in a scrolling
 * container's content.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class ShownViewsTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = LocalBackend.start()

        @AfterClass
        @JvmStatic
        fun stopBackend() = LocalBackend.stop()
    }

    /** Shown texts and pictures under [view] of no size, or outside [window] (null: in a scroller's content). */
    private fun hidden(view: View, x: Int, y: Int, window: Rect?, found: MutableList<String>) {
        if (view.visibility != View.VISIBLE) return
        val left = x + view.left + view.translationX.toInt()
        val top = y + view.top + view.translationY.toInt()
        val shows = (view is TextView && view.text.isNotBlank()) || (view is ImageView && view.drawable != null)
        val name = view.javaClass.simpleName + " " + runCatching { view.resources.getResourceEntryName(view.id) }.getOrDefault("")
        if (shows && (view.width == 0 || view.height == 0)) {
            found += "$name ${(view as? TextView)?.text ?: ""} is ${view.width}x${view.height}"
        } else if (shows && window != null && !Rect.intersects(window, Rect(left, top, left + view.width, top + view.height))) {
            found += "$name ${(view as? TextView)?.text ?: ""} lies at $left,$top, outside the window"
        }
        if (view is ViewGroup) {
            val scrolls = view is ScrollView || view is NestedScrollView || view is HorizontalScrollView ||
                view is RecyclerView || view is AbsListView
            for (i in 0 until view.childCount) {
                hidden(view.getChildAt(i), left - view.scrollX, top - view.scrollY, if (scrolls) null else window, found)
            }
        }
    }

    @Test
    fun theMainScreensShowTheirViewsOnScreen() {
        PlayChainSetup.signIn("0911000939", "shown-views-9", "Yun")
        val activity = HomeLauncher.launch()
        val root = activity.window.decorView
        val found = mutableListOf<String>()
        fun check(screen: String, window: View = root) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            val before = found.size
            hidden(window, 0, 0, Rect(0, 0, window.width, window.height), found)
            for (i in before until found.size) found[i] = "$screen: ${found[i]}"
        }
        waitFor { activity.findViewById<ViewGroup>(R.id.home_item_list_container)?.childCount ?: 0 > 1 }
        check("home")

        val drawer = activity.findViewById<DrawerLayout>(R.id.drawer_layout)
        drawer.openDrawer(GravityCompat.START, false)
        check("side menu")
        drawer.closeDrawer(GravityCompat.START, false)

        activity.findViewById<View>(R.id.tabMyListIcon).performClick()
        waitFor { (activity.myListStack.firstOrNull() as? MyListFragment)?.view != null }
        check("my list")
        activity.findViewById<View>(R.id.tabFeatureIcon).performClick()

        ItemPageNavigation.launchItemPageById(activity, "5644a450-911f-5977-9c30-ac5685f28066", null, null)
        waitFor { (activity.featureStack.peek() as? GenericItemPageFragment)?.playScenario != null }
        check("movie page")

        ItemPageNavigation.launchItemPageById(activity, "be7b2415-cb2e-5a45-9dbb-7eaac2c19131", null, null)
        waitFor { ((activity.featureStack.peek() as? GenericSeriesItemPageFragment)?.binding?.episodeList?.adapter?.itemCount ?: 0) > 0 }
        check("series page")

        SignInNavigation.navigateToSignIn(activity)
        val signIn = { activity.supportFragmentManager.findFragmentByTag(AccountFlowDialog::class.java.name) as AccountFlowDialog? }
        waitFor { signIn()?.view?.findViewById<View>(R.id.et_mobile_number)?.isShown == true }
        check("sign-in dialog", signIn()!!.requireDialog().window!!.decorView)

        val player = Robolectric.buildActivity(PlayerActivity::class.java, PlayerActivityTest.playerIntent(
            "0911000938", "shown-views-8", "5644a450-911f-5977-9c30-ac5685f28066", "MOVIE")).setup()
        waitFor { player.get().isPlaying() }
        check("playing player", player.get().window.decorView)
        player.pause().stop().destroy()

        assertEquals(found.joinToString("\n"), 0, found.size)
    }

    /** The plan page that a rental film's watch button opens: its header and plan cards, each card's price and buy button. */
    @Test
    fun thePlanPageShowsItsViewsOnScreen() {
        PlayChainSetup.signIn("0911000937", "shown-views-7", "Hao")
        val home = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClass(RuntimeEnvironment.getApplication(), MainActivity::class.java)).setup()
        val activity = home.get()
        PlayChainSetup.onWifiWithDevice(activity)
        ItemPageNavigation.launchItemPageById(activity, "de8681b7-fd93-53f1-922a-ab6c40dd5069", null, null)
        val page = { activity.featureStack.peek() as? GenericItemPageFragment }
        waitFor { page()?.playScenario != null && page()!!.watchNowArea.visibility == View.VISIBLE }
        page()!!.watchNowButton.performClick()
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        home.newIntent(shadowOf(activity).nextStartedActivity.setClass(activity, MainActivity::class.java))
        val dialog = { activity.supportFragmentManager.findFragmentByTag(PaymentDialogFragment::class.java.name) as PaymentDialogFragment? }
        waitFor { dialog()?.childFragmentManager?.findFragmentByTag(PaymentPlanTubePackageFragment::class.java.name)?.view != null }
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val window = dialog()!!.requireDialog().window!!.decorView
        val found = mutableListOf<String>()
        hidden(window, 0, 0, Rect(0, 0, window.width, window.height), found)
        assertEquals(found.joinToString("\n"), 0, found.size)
    }
}
