package com.zentevia.asiaplay.activity

import android.Manifest
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.accountflow.ui.AccountFlowDialog
import com.zentevia.asiaplay.backend.BackendServer
import com.zentevia.asiaplay.cloud.ServiceGenerator
import com.zentevia.asiaplay.cloud.model.AccessToken
import com.zentevia.asiaplay.dialog.NotificationPermissionRationaleDialog
import com.zentevia.asiaplay.dialog.WelcomeDialog
import com.zentevia.asiaplay.fragment.GenericFeatureFragment
import com.zentevia.asiaplay.fragment.HomeFragment
import com.zentevia.asiaplay.fragment.payment.PaymentDialogFragment
import com.zentevia.asiaplay.fragment.payment.plancard2025.PaymentPlanTubePackageFragment
import com.zentevia.asiaplay.helper.TokenHelper
import com.zentevia.asiaplay.testing.HomeLauncher
import com.zentevia.asiaplay.testing.LocalBackend
import com.zentevia.asiaplay.testing.MainLooperWait.waitFor
import com.zentevia.asiaplay.testing.PlayChainSetup
import com.zentevia.asiaplay.testing.texts
import com.zentevia.asiaplay.tool.LoginTool
import com.zentevia.asiaplay.tool.RecordTool
import java.time.Duration
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import unnamed.ApiHeaderProvider

/**
 * The start: the launcher builds the home (HomeFragment with its tab bar, the feature tab's page
 * in the feature container), the start-up configuration from the stand-in backend names the
 * territory, and a guest gets the welcome dialog while the landing cover goes away.
 */
@RunWith(RobolectricTestRunner::class)
class HomeScreenTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = LocalBackend.start()

        @AfterClass
        @JvmStatic
        fun stopBackend() = LocalBackend.stop()
    }

    @Test
    fun launcherShowsTheHomeAndWelcomesAGuest() {
        val activity = HomeLauncher.launch()
        val fragments = activity.supportFragmentManager

        waitFor { fragments.findFragmentByTag(WelcomeDialog::class.java.name)?.isAdded == true }
        // The landing cover hides 200 ms after the dialog shows, behind it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        assertEquals(View.GONE, activity.findViewById<View>(R.id.landing_cover).visibility)

        val home = fragments.findFragmentByTag(HomeFragment::class.java.name) as HomeFragment
        assertTrue(home.isVisible)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.home_tab_bar).visibility)
        assertEquals(MainActivity.TAB_FEATURE, home.homeViewFlipper.displayedChild)
        val feature = activity.featureStack.single()
        assertTrue(feature is GenericFeatureFragment)
        assertEquals(R.id.featureContent, (feature.requireView().parent as View).id)
    }

    /** The welcome's sign-in opens the sign-in dialog, where the member signs in (the start's providers give it Firebase). */
    @Test
    fun aMemberSignsInFromTheWelcomeDialog() {
        LocalBackend.signUpAndSignIn("0911000734", "sea-glass-34", "Kao")
        ApiHeaderProvider.reset()
        val activity = HomeLauncher.launch()
        val fragments = activity.supportFragmentManager
        waitFor { fragments.findFragmentByTag(WelcomeDialog::class.java.name)?.view != null }
        fragments.findFragmentByTag(WelcomeDialog::class.java.name)!!.requireView().findViewById<View>(R.id.login_button).performClick()

        var mobile: EditText? = null
        waitFor {
            mobile = fragments.findFragmentByTag(AccountFlowDialog::class.java.name)?.view?.findViewById(R.id.et_mobile_number)
            mobile?.isShown == true
        }
        mobile!!.setText("0911000734")
        mobile!!.rootView.findViewById<EditText>(R.id.et_password_input).setText("sea-glass-34")
        mobile!!.rootView.findViewById<View>(R.id.btn_continue).performClick()
        waitFor { LoginTool.isLogin }

        // The sign-in's notification prompt: its button makes the system's permission request.
        waitFor { fragments.findFragmentByTag("NotificationPermissionRationaleDialog")?.view != null }
        (fragments.findFragmentByTag("NotificationPermissionRationaleDialog") as NotificationPermissionRationaleDialog).binding.mainButton.performClick()
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), shadowOf(activity).lastRequestedPermission?.requestedPermissions?.toList())
    }

    @Test
    fun aMembersSideMenuShowsTheirAccountAndNoSignInButton() {
        PlayChainSetup.signIn("0911000733", "river-walk-33", "Hsu")
        val activity = HomeLauncher.launch()
        waitFor { activity.findViewById<TextView>(R.id.user_name)?.text?.toString() == "Hsu" }

        activity.findViewById<DrawerLayout>(R.id.drawer_layout).openDrawer(GravityCompat.START, false)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.findViewById<View>(R.id.tickets_status).isShown)
        assertFalse(activity.findViewById<View>(R.id.login_button).isShown)
        // The client configuration turns the video quality setting on: its row shows.
        assertTrue(activity.findViewById<View>(R.id.item_video_quality).isShown)
        // The service sells group plans (the client configuration's support_group_plan).
        assertTrue(activity.findViewById<View>(R.id.item_group_management).isShown)
    }

    /** The side menu's All plans: the plan page lists the plans (PaymentControl.openIntroPaymentPage). */
    @Test
    fun theSideMenusAllPlansPageListsThePlans() {
        PlayChainSetup.signIn("0911000735", "river-walk-35", "Hsu")
        val activity = HomeLauncher.launch()
        waitFor { activity.findViewById<TextView>(R.id.user_name)?.text?.toString() == "Hsu" }
        activity.findViewById<DrawerLayout>(R.id.drawer_layout).openDrawer(GravityCompat.START, false)
        shadowOf(Looper.getMainLooper()).idle()

        activity.findViewById<View>(R.id.button_all_plans).performClick()
        val dialog = { activity.supportFragmentManager.findFragmentByTag(PaymentDialogFragment::class.java.name) as PaymentDialogFragment? }
        val planPage = { dialog()?.childFragmentManager?.findFragmentByTag(PaymentPlanTubePackageFragment::class.java.name)?.view }
        waitFor { planPage() != null }
        assertTrue(texts(planPage()).toString(), texts(planPage()).containsAll(listOf("Monthly pass", "Family plan", "VIP year")))
    }

    /**
     * The start of a member whose access token has expired: the start's requests, refused together,
     * wait for one refresh (the refresh token rotates) and go again with its token, so each succeeds.
     * A guest's start is refused nothing.
     */
    @Test
    fun anExpiredTokenIsRefreshedOnceAndEveryStartRequestSucceeds() {
        HomeLauncher.launch()
        untilTheAppIsQuiet()
        assertEquals(emptyList<String>(), BackendServer.answers().filter { it.startsWith("401") })

        PlayChainSetup.signIn("0911000736", "river-walk-36", "Tsai")
        // Counted from here: a request the sign-in left running (the device's downloads) can be
        // refused with the expired token before the start begins, and its refresh serves the start.
        val before = BackendServer.answers().size
        // The stored access token has expired since; the refresh token still holds.
        TokenHelper.getInstance().saveAccessToken(AccessToken().apply {
            accessToken = "expired-access-token"; refreshToken = RecordTool.getRefreshToken(); expiresIn = 3600
        })
        HomeLauncher.launch()
        untilTheAppIsQuiet()

        val start = BackendServer.answers().drop(before)
        assertEquals(listOf("200 POST /oauth/token"), start.filter { it.endsWith(" /oauth/token") })
        val refused = start.filter { it.startsWith("401") }.map { it.substringAfter(' ') }
        assertTrue(start.toString(), refused.isNotEmpty())
        assertTrue(start.toString(), start.filter { it.startsWith("2") }.map { it.substringAfter(' ') }.containsAll(refused))
    }

    /** A member logs out from the side menu: the guest's home that follows (its my-list row too) is refused nothing. */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    fun theGuestsHomeAfterALogOutIsRefusedNothing() {
        PlayChainSetup.signIn("0911000992", "river-walk-92", "Hsu")
        val activity = HomeLauncher.launch()
        waitFor { activity.findViewById<TextView>(R.id.user_name)?.text?.toString() == "Hsu" }
        untilTheAppIsQuiet()
        val before = BackendServer.answers().size
        activity.findViewById<DrawerLayout>(R.id.drawer_layout).openDrawer(GravityCompat.START, false)
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<View>(R.id.item_logout).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The guest's home asks for its my-list row (getDrawers).
        waitFor { BackendServer.answers().drop(before).any { it.endsWith(" POST /membership-program/v3/graphql") } }
        untilTheAppIsQuiet()

        assertEquals(emptyList<String>(), BackendServer.answers().drop(before).filter { it.startsWith("401") })
    }

    /** Runs the main looper until no request of the app's clients has run for half a second. */
    private fun untilTheAppIsQuiet() {
        var quietSince = 0L
        val giveUpAt = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < giveUpAt && (quietSince == 0L || System.currentTimeMillis() - quietSince < 500)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            val running = ServiceGenerator.activeClients.toList().sumOf { it.dispatcher.runningCallsCount() }
            quietSince = if (running > 0) 0L else if (quietSince == 0L) System.currentTimeMillis() else quietSince
            Thread.sleep(10)
        }
    }
}
