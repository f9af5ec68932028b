package com.zentevia.asiaplay.base

import android.os.Looper
import android.view.View
import com.zentevia.asiaplay.accountflow.data.AccountApiResult
import com.zentevia.asiaplay.accountflow.data.AccountFlowRepositoryImpl
import com.zentevia.asiaplay.activity.ShareCopyActivity
import com.zentevia.asiaplay.adapter.NotificationRecyclerAdapter
import com.zentevia.asiaplay.backend.BackendServer
import com.zentevia.asiaplay.fragment.MyNotificationFragment
import com.zentevia.asiaplay.helper.DeviceNotificationAPIService
import com.zentevia.asiaplay.storage.TokenKey
import com.zentevia.asiaplay.testing.LocalBackend
import com.zentevia.asiaplay.testing.MainLooperWait.await
import com.zentevia.asiaplay.testing.MainLooperWait.waitFor
import com.zentevia.asiaplay.tool.RecordTool
import java.time.Duration
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The notification history (the bell of the home tabs): a new member's inbox holds the welcome
 * notice, which the page lists with its title and text (a tap copies its welcome code), and a second
 * later marks read.
 */
@RunWith(RobolectricTestRunner::class)
class NotificationHistoryActivityTest {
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
        RecordTool.removeKey(TokenKey.RefreshToken)
    }

    @Test
    fun welcomeNoticeIsListedCopiesItsCodeAndIsMarkedRead() {
        val controller = Robolectric.buildActivity(NotificationHistoryActivity::class.java)
        val activity = controller.get()
        val phone = "0911555666"
        val password = "lantern-road-8"
        val repository = AccountFlowRepositoryImpl(activity.application)
        assertTrue(await { repository.requestSignupOtp(phone) } is AccountApiResult.Success)
        assertTrue(await { repository.createAccount(BackendServer.lastOtp(phone), phone, password, "Lin", null) } is AccountApiResult.Success)
        assertTrue(await { repository.loginWithPassword(phone, password) } is AccountApiResult.Success)

        controller.setup()
        val page = activity.supportFragmentManager.fragments.filterIsInstance<MyNotificationFragment>().single()
        waitFor { page.adapter.itemCount == 1 }
        assertEquals(View.GONE, page.mEmpty.visibility)

        val list = page.mNotificationRecyclerView
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        val row = (list.findViewHolderForAdapterPosition(0) as NotificationRecyclerAdapter.ViewHolder).binding
        assertEquals("SYSTEM", row.title.text.toString())
        assertEquals("Welcome! Your account is ready.", row.messageContent.text.toString())

        // It hands out the site's welcome code: a tap copies it through the app's copy page.
        row.root.performClick()
        val copy = shadowOf(activity).nextStartedActivity
        assertEquals(ShareCopyActivity::class.java.name, activity.packageManager.resolveActivity(copy, 0)!!.activityInfo.name)
        assertEquals("WELCOME100", copy.getCharSequenceExtra("KEY_SHARE").toString())

        // The notice was unread: a second after the list shows, the page tells the inbox it is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        waitFor {
            val inbox = await { DeviceNotificationAPIService.getNotifications(activity, 0, 20) }
            inbox?.records?.singleOrNull()?.status == "READ"
        }
    }
}
