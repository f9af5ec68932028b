package com.zentevia.asiaplay.activity

import android.content.Intent
import com.zentevia.asiaplay.MyProfileCacheStore
import com.zentevia.asiaplay.dialog.UnavailableRegionDialog
import com.zentevia.asiaplay.dialog.social.SocialInvitePopUpDialog
import com.zentevia.asiaplay.event.SocialShareReminderEvent
import com.zentevia.asiaplay.event.TerritoryNotPassLocalFoundEvent
import com.zentevia.asiaplay.fragment.social.PlaylistEditorFragment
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
import org.robolectric.RuntimeEnvironment

/**
 * What MainActivity opens for outside requests: a tapped notification's intent, the social share
 * reminder, a device registration refused for the territory.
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
    fun thePlaylistEditActionOpensThePlaylistEditorWithItsTitles() {
        PlayChainSetup.signIn("0911000812", "linen-kite-4", "Lan")
        MyProfileCacheStore.getInstance().loadMe(null, false, true)
        waitFor { MyProfileCacheStore.getInstance().me != null }
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
            .setAction("com.zentevia.asiaplay.action.PLAY_LIST_EDIT")
            .putStringArrayListExtra("extra_id_list", arrayListOf("movie-paper-kites"))
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()

        waitFor { activity.supportFragmentManager.fragments.any { it is PlaylistEditorFragment && it.isAdded } }
    }

    @Test
    fun theSocialShareReminderInvitesTheMemberToMakeAPlaylistOfTheTitle() {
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
    }

    @Test
    fun aDeviceRegistrationRefusedForTheTerritoryCoversTheAppWithTheRegionNotice() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The start-up geo check answers from its own thread, and a served territory takes a region
        // cover away: its answer comes first here, so that it cannot land on the refusal's cover.
        waitFor { activity.newGeo != null }

        EventBus.getDefault().post(TerritoryNotPassLocalFoundEvent())

        waitFor { activity.supportFragmentManager.findFragmentByTag(UnavailableRegionDialog::class.java.name)?.isAdded == true }
    }
}
