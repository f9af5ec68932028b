package com.zentevia.asiaplay.fragment.social

import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.activity.MainActivity
import com.zentevia.asiaplay.cloud.constants.ApiHostEnvironment
import com.zentevia.asiaplay.cloud.model3.GqlPlaylistItem
import com.zentevia.asiaplay.cloud.model3.type.GqlPrivacyStatus
import com.zentevia.asiaplay.datasource.impl.SocialProfileDataSourceImpl
import com.zentevia.asiaplay.fragment.social.sharecard.SocialProfileShareCardFragment
import com.zentevia.asiaplay.repository.SocialProfileRepository
import com.zentevia.asiaplay.testing.LocalBackend
import com.zentevia.asiaplay.testing.MainLooperWait.waitFor
import com.zentevia.asiaplay.testing.PlayChainSetup
import com.zentevia.asiaplay.testing.texts
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The social profile (side menu): the signed-in member's page opens from the drawer and shows
 * their name and the playlist they saved, whose card opens its detail page; its share button shows
 * the member's share cards.
 */
@RunWith(RobolectricTestRunner::class)
class SocialProfileFragmentTest {

    @Test
    fun theSideMenuOpensTheMembersSocialProfile() {
        PlayChainSetup.signIn("0911000731", "maple-lane-31", "Chen")
        runBlocking {
            SocialProfileRepository(SocialProfileDataSourceImpl(RuntimeEnvironment.getApplication())).savePersonalPlaylist(
                null, "Harbour lights", "Night films by the sea", GqlPrivacyStatus.PUBLISHED,
                listOf(GqlPlaylistItem("5644a450-911f-5977-9c30-ac5685f28066"))
            )
        }
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor { home.findViewById<View>(R.id.item_social_profile) != null }

        home.findViewById<View>(R.id.item_social_profile).performClick()

        waitFor { home.supportFragmentManager.fragments.any { it is SocialProfileFragment && it.view != null } }
        val profile = home.supportFragmentManager.fragments.first { it is SocialProfileFragment }.requireView()
        waitFor { profile.findViewById<TextView>(R.id.social_profile_user_name).text.toString() == "Chen" }
        waitFor {
            profile.findViewById<RecyclerView>(R.id.social_profile_created_playlist).findViewById<TextView>(R.id.created_video_card_title)
                ?.text?.toString() == "Harbour lights"
        }

        // Opening the card shows the playlist's detail page with its titles (their local titles).
        profile.findViewById<RecyclerView>(R.id.social_profile_created_playlist).getChildAt(0).performClick()
        waitFor { home.supportFragmentManager.fragments.any { it is SocialPlaylistDetailFragment && it.view != null } }
        val detail = home.supportFragmentManager.fragments.first { it is SocialPlaylistDetailFragment }.requireView()
        // The description row fills the first screen; the titles follow it.
        val rows = detail.findViewById<RecyclerView>(R.id.playlist)
        waitFor { (rows.adapter?.itemCount ?: 0) > 1 }
        rows.scrollToPosition(1)
        waitFor {
            rows.findViewById<TextView>(R.id.playlist_video_card_program_title)
                ?.text?.toString() == "紙風箏"
        }
    }

    /** The share button opens the member's share cards (the pager's pages fill it), each with their name; the copied link reaches the portal. */
    @Test
    fun theShareButtonShowsTheMembersShareCards() {
        PlayChainSetup.signIn("0911000732", "maple-lane-32", "Lai")
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor { home.findViewById<View>(R.id.item_social_profile) != null }
        home.findViewById<View>(R.id.item_social_profile).performClick()
        waitFor { home.supportFragmentManager.fragments.any { it is SocialProfileFragment && it.view != null } }
        val profile = home.supportFragmentManager.fragments.first { it is SocialProfileFragment }.requireView()
        waitFor { profile.findViewById<TextView>(R.id.social_profile_user_name).text.toString() == "Lai" }

        profile.findViewById<View>(R.id.social_profile_share_my_profile_button).performClick()
        waitFor { home.supportFragmentManager.fragments.any { it is SocialProfileShareCardFragment && it.view != null } }
        val cards = home.supportFragmentManager.fragments.first { it is SocialProfileShareCardFragment }.requireView()
        waitFor { texts(cards).count { it == "Lai" } == 3 }

        // The copied link is the member's page on the portal the backend names (the stand-in, over its scheme).
        waitFor { cards.findViewById<View>(R.id.button_copy_link).isEnabled }
        cards.findViewById<View>(R.id.button_copy_link).performClick()
        val copied = (home.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip?.getItemAt(0)?.text.toString()
        assertTrue(copied, copied.startsWith(System.getProperty(ApiHostEnvironment.LOCAL_BACKEND_PROPERTY) + "/social-profile/"))
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = LocalBackend.start()

        @AfterClass
        @JvmStatic
        fun stopBackend() = LocalBackend.stop()
    }
}
