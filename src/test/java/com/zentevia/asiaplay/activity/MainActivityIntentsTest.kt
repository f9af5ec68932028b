package com.zentevia.asiaplay.activity

import com.zentevia.asiaplay.MyProfileCacheStore
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.dialog.UnavailableRegionDialog
import com.zentevia.asiaplay.dialog.social.SocialInvitePopUpDialog
import com.zentevia.asiaplay.event.SocialShareReminderEvent
import com.zentevia.asiaplay.event.TerritoryNotPassLocalFoundEvent
import com.zentevia.asiaplay.fragment.social.sharecard.RemindShareNewPlaylistFragment
import com.zentevia.asiaplay.testing.LocalBackend
import com.zentevia.asiaplay.testing.MainLooperWait.waitFor
import com.zentevia.asiaplay.testing.PlayChainSetup
import org.greenrobot.eventbus.EventBus
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * What MainActivity opens for outside requests: the social share reminder (and the share card of
 * the playlist made from it), a device registration refused for the territory (a notification's
 * playlist-edit action: fragment/social/PlaylistEditorFragmentTest).
 */
@RunWith(RobolectricTestRunner::class)
class MainActivityIntentsTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = LocalBackend.start()

        @AfterClass
        @JvmStatic
        fun stopBackend() = LocalBackend.stop()
    }

    @Test
    fun theSocialShareReminderInvitesTheMemberToMakeAndShareAPlaylistOfTheTitle() {
        PlayChainSetup.signIn("0911000813", "linen-kite-5", "Hua")
        MyProfileCacheStore.getInstance().loadMe(null, false, true)
        waitFor { MyProfileCacheStore.getInstance().me != null }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        EventBus.getDefault().post(SocialShareReminderEvent("movie-paper-kites"))

        waitFor {
            val invite = activity.supportFragmentManager
                .findFragmentByTag(SocialInvitePopUpDialog::class.java.simpleName)
            invite?.isAdded == true && invite.arguments?.getString("programId") == "movie-paper-kites"
        }

        // Making the playlist from the invitation shows its share card, loaded by the new playlist's id.
        val invite = activity.supportFragmentManager.findFragmentByTag(SocialInvitePopUpDialog::class.java.simpleName) as SocialInvitePopUpDialog
        invite.binding!!.createShare.performClick()
        waitFor {
            val remind = activity.supportFragmentManager.findFragmentByTag("RemindShareNewPlaylistFragment") as? RemindShareNewPlaylistFragment
            remind?.binding?.actionBar?.text?.toString() == activity.getString(R.string.createplaylist_recently_watched)
                && remind.binding!!.buttonShare.isShown
        }
    }

    @Test
    fun aDeviceRegistrationRefusedForTheTerritoryCoversTheAppWithTheRegionNotice() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        EventBus.getDefault().post(TerritoryNotPassLocalFoundEvent())

        waitFor { activity.supportFragmentManager.findFragmentByTag(UnavailableRegionDialog::class.java.name)?.isAdded == true }
    }
}
