/*
 * Launches the home through HomeLauncher and checks the notification tab for a member created
 * through the account flow repository against the local backend. The account is made in three
 * awaited steps: request a sign-up code, create the account with the code the backend last issued
 * for the phone, and log in with the password. Each step must return Success before the next runs.
 * After each test the stored refresh token is removed so the session does not carry into the next
 * test.
 */
package com.zentevia.asiaplay.fragment

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.activity.MainActivity
import com.zentevia.asiaplay.accountflow.data.AccountApiResult
import com.zentevia.asiaplay.accountflow.data.AccountFlowRepositoryImpl
import com.zentevia.asiaplay.adapter.NotificationRecyclerAdapter
import com.zentevia.asiaplay.backend.BackendServer
import com.zentevia.asiaplay.storage.TokenKey
import com.zentevia.asiaplay.testing.HomeLauncher
import com.zentevia.asiaplay.testing.LocalBackend
import com.zentevia.asiaplay.testing.MainLooperWait.await
import com.zentevia.asiaplay.testing.MainLooperWait.waitFor
import com.zentevia.asiaplay.tool.RecordTool
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The home's tabs past the feature tab: a tab's root page is made when the tab is first tapped
 * and shows the member's own data from the stand-in backend.
 */
@RunWith(RobolectricTestRunner::class)
class HomeTabsTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = LocalBackend.start()

        @AfterClass
        @JvmStatic
        fun stopBackend() = LocalBackend.stop()
    }

    @After
    fun signOut() {
        // Removing the RefreshToken key drops the session this test's login stored, so a later
        // test in the same process does not start as this member.
        RecordTool.removeKey(TokenKey.RefreshToken)
    }

    private fun launchHome(): MainActivity {
        val activity = HomeLauncher.launch()
        // The tab bar's views exist only after the home has laid out, so callers wait for an icon
        // before tapping.
        waitFor { activity.findViewById<View>(R.id.tabNotificationIcon) != null }
        return activity
    }

    @Test
    fun notificationTabListsTheMembersNotifications() {
        val phone = "0911777888"
        val password = "harbor-lamp-3"
        val repository = AccountFlowRepositoryImpl(RuntimeEnvironment.getApplication())
        assertTrue(await { repository.requestSignupOtp(phone) } is AccountApiResult.Success)
        // lastOtp reads the code the backend issued for this phone in the step above, so the code
        // request must come first.
        assertTrue(await { repository.createAccount(BackendServer.lastOtp(phone), phone, password, "Chen", null) } is AccountApiResult.Success)
        assertTrue(await { repository.loginWithPassword(phone, password) } is AccountApiResult.Success)
        val activity = launchHome()

        activity.findViewById<View>(R.id.tabNotificationIcon).performClick()
        // The notification root page is made on the first tap, and its view appears later, so both
        // the stack and the view are awaited.
        waitFor { activity.notificationStack.isNotEmpty() && activity.notificationStack.peek().view != null }
        val page = activity.notificationStack.single() as MyNotificationTabFragment
        val list = page.requireView().findViewById<RecyclerView>(R.id.notificationRecyclerView)
        // A new account is expected to hold exactly one notification, the welcome message checked
        // below.
        waitFor { list.adapter?.itemCount == 1 }

        // View holders exist only after a measure and layout at a concrete size; position 0 is
        // then cast to the adapter's ViewHolder to read its binding.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        val row = (list.findViewHolderForAdapterPosition(0) as NotificationRecyclerAdapter.ViewHolder).binding
        assertEquals("Welcome! Your account is ready.", row.messageContent.text.toString())
        // With one notification listed, the empty-state area stays GONE.
        assertEquals(View.GONE, page.requireView().findViewById<View>(R.id.emptyTextArea).visibility)
    }
}
