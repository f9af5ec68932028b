/*
 * Tests how the home screen reacts to app events. The backend runs once for the whole class. Each
 * test launches the home through HomeLauncher, then posts an EventBus event or calls the login
 * tools. It checks the result in one of two ways: the next intent the activity started, read
 * through Robolectric's shadow, or a waitFor condition polled on the main looper.
 */
package com.zentevia.asiaplay.activity

import android.content.Intent
import androidx.fragment.app.Fragment
import com.zentevia.asiaplay.AccessTokenManager
import com.zentevia.asiaplay.MyProfileCacheStore
import com.zentevia.asiaplay.cloud.model.APIError
import com.zentevia.asiaplay.cloud.model.AccessToken
import com.zentevia.asiaplay.cloud.models.GenericProgramModel
import com.zentevia.asiaplay.event.ManuallyLoginSuccessEvent
import com.zentevia.asiaplay.event.PlayListCreationEvent
import com.zentevia.asiaplay.event.RequestPayAndPlayEvent
import com.zentevia.asiaplay.fragment.social.SocialPlaylistDetailFragment
import com.zentevia.asiaplay.model.PaymentExecuteInfo
import com.zentevia.asiaplay.testing.HomeLauncher
import com.zentevia.asiaplay.testing.LocalBackend
import com.zentevia.asiaplay.testing.MainLooperWait.waitFor
import com.zentevia.asiaplay.testing.PlayChainSetup
import com.zentevia.asiaplay.tool.LoginTool
import org.greenrobot.eventbus.EventBus
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import java.util.concurrent.atomic.AtomicBoolean
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * What the home does on the app's events: a signed-in member's profile loads at start, a sign-in
 * that a page asked for opens that page, a pay request opens the pay page, a logout closes the
 * member's pages over the home, and a new playlist opens its page.
 */
@RunWith(RobolectricTestRunner::class)
class MainActivityEventsTest {
    companion object {
        /**
         * Runs once before any test. The backend and its accounts are shared by every test, so
         * each signing-in test uses its own phone number.
         */
        @BeforeClass
        @JvmStatic
        fun startBackend() = LocalBackend.start()

        @AfterClass
        @JvmStatic
        fun stopBackend() = LocalBackend.stop()

        /**
         * Action of the pay page's intent. The pay tests compare the started intent's action with
         * it.
         */
        const val SHOW_PAY_PAGE = "com.zentevia.asiaplay.action.SHOW_PAY_PAGE"
    }

    @Test
    fun aSignedInMembersProfileLoadsOnceTheStartUpConfigurationHasLoaded() {
        // A member whose tokens an earlier session kept: signed in without this session's sign-in
        // follow-up, which would load the profile itself.
        LocalBackend.signUpAndSignIn("0911000741", "lantern-row-8", "Mei")
        // Set from the token callback; waitFor below polls it until the callback has run.
        val signedIn = AtomicBoolean(false)
        AccessTokenManager.loginWithPassword(RuntimeEnvironment.getApplication(), "0911000741", "lantern-row-8",
            object : AccessTokenManager.AccessTokenResponseCallback {
                override fun accessTokenObtain(accessToken: AccessToken) = signedIn.set(true)
                override fun accessTokenFail(err: APIError?, e: Throwable?) {}
            })
        // Waits for both the token callback and LoginTool's own signed-in state, so the launch
        // starts as a signed-in member.
        waitFor { signedIn.get() && LoginTool.isLogin }
        // Clearing the cached profile means a non-null me below can only come from the home's
        // start-up load.
        MyProfileCacheStore.getInstance().reset()

        HomeLauncher.launch()

        waitFor { MyProfileCacheStore.getInstance().me != null }
        assertEquals("Mei", MyProfileCacheStore.getInstance().me.nickName)
    }

    @Test
    fun aSignInThatAPageAskedForOpensThePageItHandedTheSignIn() {
        val activity = HomeLauncher.launch()
        val payPage = Intent(SHOW_PAY_PAGE).setPackage(activity.packageName)

        // As the sign-in's follow-up (PostLoginPipeline) posts it with the intent it was handed.
        EventBus.getDefault().post(ManuallyLoginSuccessEvent(payPage))

        // nextStartedActivity takes the first intent the activity started since the last read, so
        // this reads the page the event opened.
        assertEquals(SHOW_PAY_PAGE, shadowOf(activity).nextStartedActivity.action)
    }

    @Test
    fun aRequestToPayAndPlayOpensThePayPageThatPlaysOncePaid() {
        val activity = HomeLauncher.launch()
        val program = GenericProgramModel().apply { id = "de8681b7-fd93-53f1-922a-ab6c40dd5069"; type = "movie"; title = "The Last Ferry" }

        EventBus.getDefault().post(RequestPayAndPlayEvent().apply { genericProgram = program; autoPlay = true })

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(SHOW_PAY_PAGE, started.action)
        // The event's autoPlay = true is expected to arrive as the execute_watch extra.
        assertTrue(started.getBooleanExtra("execute_watch", false))
        // The payment bundle's resourceId must be the program's id set above.
        assertEquals("de8681b7-fd93-53f1-922a-ab6c40dd5069", started.getParcelableExtra<PaymentExecuteInfo>("extra_generic_payment_bundle")!!.resourceId)
    }

    @Test
    fun aLogoutClosesTheMembersPagesOverTheHome() {
        PlayChainSetup.signIn("0911000742", "harbour-bell-3", "Kai")
        val activity = HomeLauncher.launch()
        val page = Fragment()
        activity.pushSideMenuFragment(page)
        // The page is added asynchronously. Waiting until it is added makes the logout act on a
        // page that is really on the stack.
        waitFor { page.isAdded }

        LoginTool.logOut(activity, null, false, false, false)

        // Both conditions are needed: the side-menu stack must be emptied and the fragment removed
        // from the activity.
        waitFor { activity.sideMenuStack.isEmpty() && !page.isAdded }
    }

    @Test
    fun aNewPlaylistOpensItsPage() {
        val activity = HomeLauncher.launch()

        EventBus.getDefault().post(PlayListCreationEvent("playlist-1"))

        // The detail page is added through a fragment transaction, so the test waits for it to
        // become the top fragment.
        waitFor { activity.getTopFragment() is SocialPlaylistDetailFragment }
        // The event's id must reach the page as its playlistId argument.
        assertEquals("playlist-1", activity.getTopFragment()!!.requireArguments().getString("playlistId"))
    }
}
