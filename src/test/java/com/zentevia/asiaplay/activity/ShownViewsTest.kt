package com.zentevia.asiaplay.activity

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.AbsListView
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.GravityCompat
import androidx.core.view.children
import androidx.core.widget.NestedScrollView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.fragment.app.FragmentActivity
import com.zentevia.asiaplay.MyProfileCacheStore
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.accountflow.ui.AccountFlowDialog
import com.zentevia.asiaplay.accountflow.ui.ChangePasswordDialog
import com.zentevia.asiaplay.cloud.apiparam.DeviceInput
import com.zentevia.asiaplay.dialog.social.SocialInvitePopUpDialog
import com.zentevia.asiaplay.event.SocialShareReminderEvent
import com.zentevia.asiaplay.fragment.social.PlaylistCandidateFragment
import com.zentevia.asiaplay.fragment.social.PlaylistCandidateTabContentFragment
import com.zentevia.asiaplay.fragment.social.PlaylistEditorFragment
import com.zentevia.asiaplay.fragment.social.sharecard.RemindShareNewPlaylistFragment
import com.zentevia.asiaplay.fragment.GenericItemPageFragment
import com.zentevia.asiaplay.fragment.GenericSeriesItemPageFragment
import com.zentevia.asiaplay.fragment.MyListFragment
import com.zentevia.asiaplay.fragment.payment.OrderConfirmFragment
import com.zentevia.asiaplay.fragment.payment.PaymentDetailFragment
import com.zentevia.asiaplay.fragment.payment.PaymentDialogFragment
import com.zentevia.asiaplay.fragment.payment.PaymentMethodFragment
import com.zentevia.asiaplay.fragment.payment.plancard2025.PaymentPlanTubePackageFragment
import com.zentevia.asiaplay.helper.DeviceNotificationAPIService
import com.zentevia.asiaplay.navigation.ItemPageNavigation
import com.zentevia.asiaplay.navigation.PersonalPlaylistEditorFragmentArg
import com.zentevia.asiaplay.navigation.PlayListEditorInsertItem
import com.zentevia.asiaplay.navigation.SignInNavigation
import com.zentevia.asiaplay.navigation.SocialNavigation
import com.zentevia.asiaplay.player.PlayerEpisodesPickerDialogFragment
import com.zentevia.asiaplay.testing.HomeLauncher
import com.zentevia.asiaplay.testing.LocalBackend
import com.zentevia.asiaplay.testing.MainLooperWait.await
import com.zentevia.asiaplay.testing.MainLooperWait.waitFor
import com.zentevia.asiaplay.testing.PlayChainSetup
import com.zentevia.asiaplay.testing.PlayServicesOnDevice
import java.time.Duration
import org.greenrobot.eventbus.EventBus
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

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

    /**
     * The player's episodes button opens the seasons (title, Close beside it), a season its episodes;
     * the episode watched to its end fills its bar.
     */
    @Test
    fun theEpisodePickerShowsTheSeasonsAndTheSeasonsEpisodes() {
        val player = Robolectric.buildActivity(PlayerActivity::class.java, PlayerActivityTest.playerIntent(
            "0911000936", "shown-views-6", "358dd0b3-2bc2-5279-aac0-e506ebf5d36c", "SERIES")).setup()
        val activity = player.get()
        waitFor { activity.parentProgram != null }
        // The first episode (a 10 s clip) plays to its end, and the second one starts.
        waitFor { activity.currentProgram?.id == "a3f349d5-f31a-5fd7-8ac4-0d6e45b61a93" }
        activity.findViewById<View>(R.id.button_select_eps).performClick()
        waitFor { activity.seasonPicker?.seasonList?.findViewHolderForAdapterPosition(0) != null }
        val seasons = activity.seasonPicker!!
        val found = hiddenOn("seasons", seasons.requireDialog().window!!.decorView).toMutableList()
        assertTrue(seasons.closeButton.left > seasons.titleView.right && seasons.closeButton.top < seasons.seasonList.top)

        seasons.seasonList.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val episodes = { activity.supportFragmentManager.fragments.filterIsInstance<PlayerEpisodesPickerDialogFragment>().firstOrNull() }
        waitFor { episodes()?.episodeList?.findViewHolderForAdapterPosition(0) != null }
        found += hiddenOn("episodes", episodes()!!.requireDialog().window!!.decorView)
        val watched = episodes()!!.episodeList.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<ProgressBar>(R.id.progress)
        player.pause().stop().destroy()
        assertEquals(found.joinToString("\n"), 0, found.size)
        assertEquals(listOf(10, 10), listOf(watched.max, watched.progress)) // the episode's length, all of it watched
    }

    /** A short drama's playing page shows its controls, not the next-episode countdown. */
    @Test
    fun theShortDramaPageShowsItsControls() {
        PlayChainSetup.signIn("0911000935", "shown-views-5", "Lan")
        val home = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        PlayChainSetup.onWifiWithDevice(home)
        val result = PlayChainSetup.requestPlay(home, "daf9fcb3-c1a5-5eab-b634-2566996f7662", "SERIES")
        waitFor { result!!.value != null }
        val intent = generateSequence { shadowOf(home).nextStartedActivity }.first { it.component?.className == ShortDramaPlayerActivity::class.java.name }
        val drama = Robolectric.buildActivity(ShortDramaPlayerActivity::class.java, intent).setup()
        waitFor { drama.get().mPlayerKit.playerKit?.player?.exoPlayer?.player?.isPlaying == true }
        val page = drama.get().mediaPagerAdapter.getFragmentAt(0)!!.requireView()
        waitFor { page.findViewById<View>(R.id.btnSelectEpisodeContainer).isShown }
        val found = hiddenOn("short drama", drama.get().window.decorView)
        assertFalse(page.findViewById<View>(R.id.btnCountdownNextEps).isShown)
        drama.pause().stop().destroy()
        assertEquals(found.joinToString("\n"), 0, found.size)
    }

    /** The playlist editor's add-videos sheet stands high enough to show its lists; a tap adds a title. */
    @Test
    fun theAddVideosSheetShowsItsCandidates() {
        PlayChainSetup.signIn("0911000934", "shown-views-4", "Ping")
        val activity = HomeLauncher.launch()
        SocialNavigation.navigateToPlaylistEditor(activity, PersonalPlaylistEditorFragmentArg(null,
            arrayListOf(PlayListEditorInsertItem("5644a450-911f-5977-9c30-ac5685f28066", ""))), null)
        waitFor { (activity.getTopFragment() as? PlaylistEditorFragment)?.binding?.recyclerViewPlayList?.findViewHolderForAdapterPosition(0) != null }
        val editor = activity.getTopFragment() as PlaylistEditorFragment
        // With a title in the list the top row shows the items bar; its add button opens the sheet.
        editor.binding!!.recyclerViewPlayList.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.btnAddRight)
            .also { assertTrue(it.isShown && it.width > 0) }.performClick()
        waitFor { editor.childFragmentManager.findFragmentByTag("PlaylistCandidateFragment")?.isAdded == true }
        val sheet = editor.childFragmentManager.findFragmentByTag("PlaylistCandidateFragment") as PlaylistCandidateFragment
        val candidates = { sheet.childFragmentManager.fragments.filterIsInstance<PlaylistCandidateTabContentFragment>()
            .firstNotNullOfOrNull { page -> page.view?.findViewById<RecyclerView>(R.id.recyclerViewRecommended)?.takeIf { (it.adapter?.itemCount ?: 0) > 0 } } }
        waitFor { candidates()?.findViewHolderForAdapterPosition(0) != null }
        val window = sheet.requireDialog().window!!.decorView
        val found = hiddenOn("add videos", window)
        assertTrue(sheet.requireView().height > window.height / 2)

        candidates()!!.findViewHolderForAdapterPosition(0)!!.itemView.also { assertTrue(it.isShown) }.performClick()
        waitFor { editor.viewModel.playlistItems.size == 2 }
        assertEquals(found.joinToString("\n"), 0, found.size)
    }

    /** The share reminder after a watch words its buttons; its create-and-share makes the playlist. */
    @Test
    fun theShareReminderShowsItsButtons() {
        PlayChainSetup.signIn("0911000933", "shown-views-3", "Lin")
        MyProfileCacheStore.getInstance().loadMe(null, false, true)
        waitFor { MyProfileCacheStore.getInstance().me != null }
        val activity = HomeLauncher.launch()
        EventBus.getDefault().post(SocialShareReminderEvent("5644a450-911f-5977-9c30-ac5685f28066"))
        val invite = { activity.supportFragmentManager.findFragmentByTag(SocialInvitePopUpDialog::class.java.simpleName) as? SocialInvitePopUpDialog }
        waitFor { invite()?.binding != null }
        val found = hiddenOn("share reminder", invite()!!.requireDialog().window!!.decorView)
        val binding = invite()!!.binding!!
        assertTrue(binding.edit.isShown && binding.edit.checkedTextView.text.isNotBlank())

        binding.createShare.also { assertTrue(it.isShown) }.performClick()
        waitFor {
            val remind = activity.supportFragmentManager.findFragmentByTag("RemindShareNewPlaylistFragment") as? RemindShareNewPlaylistFragment
            remind?.binding?.buttonShare?.isShown == true && remind.binding!!.buttonShare.isEnabled
        }
        assertEquals(found.joinToString("\n"), 0, found.size)
    }

    @Test
    fun theMainScreensShowTheirViewsOnScreen() {
        PlayChainSetup.signIn("0911000939", "shown-views-9", "Yun")
        val activity = HomeLauncher.launch()
        val root = activity.window.decorView
        val found = mutableListOf<String>()
        fun check(screen: String, window: View = root) {
            found += hiddenOn(screen, window)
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
        val found = hiddenOn("plan page", dialog()!!.requireDialog().window!!.decorView)
        assertEquals(found.joinToString("\n"), 0, found.size)
    }

    /** What [hidden] finds under [window] once the main looper has run, each line headed with [screen]. */
    private fun hiddenOn(screen: String, window: View): List<String> {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val found = mutableListOf<String>()
        hidden(window, 0, 0, Rect(0, 0, window.width, window.height), found)
        return found.map { "$screen: $it" }
    }

    /** Taps [view] as a member can: only when it is shown and has a size. */
    private fun tapShown(view: View?) {
        assertTrue("$view is not shown", view != null && view.isShown && view.width > 0 && view.height > 0)
        view!!.performClick()
    }

    /** Opens the first shown of the side menu's [items] (under settings where they stand there). */
    private fun openFromSideMenu(activity: MainActivity, vararg items: Int) {
        activity.findViewById<DrawerLayout>(R.id.drawer_layout).openDrawer(GravityCompat.START, false)
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        if (items.none { activity.findViewById<View>(it)?.isShown == true }) tapShown(activity.findViewById(R.id.item_settings))
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        tapShown(activity.findViewById(items.firstOrNull { activity.findViewById<View>(it)?.isShown == true } ?: items[0]))
    }

    /** The profile's change-password page shows its title, fields and buttons; a tap on confirm changes the password. */
    @Test
    fun theChangePasswordPageShowsItsFieldsAndChangesThePassword() {
        PlayChainSetup.signIn("0911000940", "shown-views-10", "Lin")
        val activity = HomeLauncher.launch()
        openFromSideMenu(activity, R.id.item_profile)
        waitFor { activity.findViewById<View>(R.id.resetPassword)?.isShown == true }
        tapShown(activity.findViewById(R.id.resetPassword))
        val page = { activity.supportFragmentManager.findFragmentByTag(ChangePasswordDialog::class.java.name) as ChangePasswordDialog? }
        waitFor { page()?.view != null }
        val window = page()!!.requireDialog().window!!.decorView
        val found = hiddenOn("change password", window).toMutableList()
        for (id in intArrayOf(R.id.tv_title, R.id.input_layout_current_password, R.id.input_layout_new_password, R.id.btn_confirm)) {
            val view = window.findViewById<View>(id)
            if (view.width == 0 || view.height == 0) found += "change password: ${view.resources.getResourceEntryName(id)} is ${view.width}x${view.height}"
        }
        assertEquals(found.joinToString("\n"), 0, found.size)

        window.findViewById<EditText>(R.id.et_current_password).setText("shown-views-10")
        window.findViewById<EditText>(R.id.et_new_password).setText("shown-views-110")
        tapShown(window.findViewById(R.id.btn_confirm))
        waitFor { page() == null }
    }

    /** The device page lists the other devices, each with its shown log-out link; a tap on it logs that device out. */
    @Test
    fun theDevicePageShowsEachDevicesLogOutLink() {
        PlayChainSetup.signIn("0911000941", "shown-views-11", "Kao")
        val app = RuntimeEnvironment.getApplication()
        for (i in 1..2) {
            val input = DeviceInput.Builder().name("Tablet $i").model("T$i").osVersion("35").uniqueId("shown-tablet-$i").build()
            assertTrue(await { DeviceNotificationAPIService.createDevice(app, input) })
        }
        val activity = HomeLauncher.launch()
        openFromSideMenu(activity, R.id.item_device_manager)
        val list = { activity.findViewById<RecyclerView>(R.id.other_device_list) }
        waitFor { list()?.adapter?.itemCount == 2 && list().childCount == 2 }
        val found = hiddenOn("device page", activity.window.decorView)
        assertEquals(found.joinToString("\n"), 0, found.size)

        tapShown(list().getChildAt(0).findViewById(R.id.item_device_action))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { list().adapter?.itemCount == 1 }
    }

    /**
     * All plans, on a device with Play services: the payment method page shows its title, plan, methods (each radio
     * button beside its name) and Next; the web method's payment, reported failed, ends on the order confirmation,
     * which shows the result and its OK.
     */
    @Test
    @Config(shadows = [PlayServicesOnDevice::class])
    fun thePaymentMethodAndOrderConfirmationPagesShowTheirViews() {
        PlayChainSetup.signIn("0911000942", "shown-views-12", "Hsu")
        val activity = HomeLauncher.launch()
        openFromSideMenu(activity, R.id.item_all_plan, R.id.button_all_plans)
        val dialog = { activity.supportFragmentManager.findFragmentByTag(PaymentDialogFragment::class.java.name) as PaymentDialogFragment? }
        val child = { tag: String -> dialog()?.childFragmentManager?.findFragmentByTag(tag) }
        val planTag = PaymentPlanTubePackageFragment::class.java.name
        waitFor { child(planTag)?.view != null }
        val cards = child(planTag)!!.requireView().findViewById<ViewGroup>(R.id.tubePackageContainer).getChildAt(0)
            .findViewById<ViewGroup>(R.id.planInfoList)
        tapShown(cards.getChildAt(0))
        val methodTag = PaymentMethodFragment::class.java.name
        waitFor { child(methodTag)?.view != null }
        val window = dialog()!!.requireDialog().window!!.decorView
        val found = hiddenOn("payment method", window).toMutableList()

        val methods = child(methodTag) as PaymentMethodFragment
        val groups = methods.pricePlan!!.paymentGroups!!
        val list = methods.requireView().findViewById<RecyclerView>(R.id.method_container)
        // The web method's row (card_carrier_billing) in its group's row: its radio button beside its name.
        val webGroup = groups.indexOfFirst { group -> group!!.methods!!.any { it!!.code == "WEB" } }
        val webTitle = groups[webGroup]!!.methods!!.first { it!!.code == "WEB" }!!.title
        val webRow = list.getChildAt(webGroup).findViewById<ViewGroup>(R.id.payment_method_containers).children
            .first { it.findViewById<TextView>(R.id.payment_method_title_group_title).text == webTitle }
        tapShown(webRow.findViewById(R.id.payment_method_select_button))
        shadowOf(android.os.Looper.getMainLooper()).idle()
        tapShown(methods.requireView().findViewById(R.id.next_button))
        val detailTag = PaymentDetailFragment::class.java.name
        waitFor { child(detailTag)?.view != null }
        val orderId = dialog()!!.getPaymentManager().getCurrentContext()!!.orderId!!
        val web = child(detailTag)!!.requireView().findViewById<WebView>(R.id.payment_detail_web_view)
        (shadowOf(web).getJavascriptInterface("Android") as PaymentDetailFragment.PaymentJsBridge)
            .onPayResult("{\"status\":\"FAIL\",\"orderId\":\"$orderId\"}")
        val confirmTag = OrderConfirmFragment::class.java.name
        waitFor { (child(confirmTag) as OrderConfirmFragment?)?.order != null }
        found += hiddenOn("order confirmation", window)
        assertEquals(found.joinToString("\n"), 0, found.size)
        tapShown(child(confirmTag)!!.requireView().findViewById(R.id.prefer_button))
        waitFor { dialog() == null }
    }
}
