package com.zentevia.asiaplay.fragment.social.sharecard

import com.zentevia.asiaplay.MyProfileCacheStore
import com.zentevia.asiaplay.cache.CommonCache
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.activity.MainActivity
import com.zentevia.asiaplay.dialog.social.SocialInvitePopUpDialog
import com.zentevia.asiaplay.event.SocialShareReminderEvent
import com.zentevia.asiaplay.event.VodPlayerPageUserExitEvent
import com.zentevia.asiaplay.player.PlayingTrackRecord
import com.zentevia.asiaplay.testing.HomeLauncher
import com.zentevia.asiaplay.testing.LocalBackend
import com.zentevia.asiaplay.testing.MainLooperWait.waitFor
import com.zentevia.asiaplay.testing.PlayChainSetup
import org.greenrobot.eventbus.EventBus
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The share reminder after a watch: leaving the player halfway through a title (the client
 * configuration's share reminder) invites the member to make a playlist of it; the member makes it
 * from the invitation, and the reminder page shows that playlist's share card, loaded by its new id.
 */
@RunWith(RobolectricTestRunner::class)
class RemindShareNewPlaylistFragmentTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = LocalBackend.start()

        @AfterClass
        @JvmStatic
        fun stopBackend() = LocalBackend.stop()
    }

    @Test
    fun aPlaylistMadeFromTheInvitationShowsItsShareCard() {
        PlayChainSetup.signIn("0911000873", "kite-card-3", "Lin")
        MyProfileCacheStore.getInstance().loadMe(null, false, true)
        waitFor { MyProfileCacheStore.getInstance().me != null }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        EventBus.getDefault().post(SocialShareReminderEvent("5644a450-911f-5977-9c30-ac5685f28066"))
        val invite = { activity.supportFragmentManager.findFragmentByTag(SocialInvitePopUpDialog::class.java.simpleName) as? SocialInvitePopUpDialog }
        waitFor { (invite()?.binding?.container?.width ?: 0) > 0 }
        // The card takes the content width; Close keeps its own.
        assertTrue(invite()!!.binding!!.closeButton.width < invite()!!.binding!!.container.width)

        invite()!!.binding!!.createShare.performClick()

        // The card is drawn (its buttons enabled): no drawing is left running into the next test,
        // where it would share from this test's deleted files.
        waitFor {
            val remind = activity.supportFragmentManager.findFragmentByTag("RemindShareNewPlaylistFragment") as? RemindShareNewPlaylistFragment
            remind?.binding?.actionBar?.text?.toString() == activity.getString(R.string.createplaylist_recently_watched)
                && remind.binding!!.buttonShare.isShown && remind.binding!!.buttonShare.isEnabled
        }
    }

    @Test
    fun leavingThePlayerHalfwayThroughATitleInvitesAPlaylistOfIt() {
        PlayChainSetup.signIn("0911000876", "kite-card-6", "Wen")
        MyProfileCacheStore.getInstance().loadMe(null, false, true)
        waitFor { MyProfileCacheStore.getInstance().me != null }
        val activity = HomeLauncher.launch()
        // The start-up configuration (with its share reminder) has loaded.
        waitFor { CommonCache.getInstance().getAppInitializedInfo() != null }

        val record = PlayingTrackRecord.createForProgram("5644a450-911f-5977-9c30-ac5685f28066", 0)
        record.updatePlayback(6_000L, 10_000L)
        EventBus.getDefault().post(VodPlayerPageUserExitEvent(record, false))

        waitFor { activity.supportFragmentManager.findFragmentByTag(SocialInvitePopUpDialog::class.java.simpleName) != null }
    }
}
