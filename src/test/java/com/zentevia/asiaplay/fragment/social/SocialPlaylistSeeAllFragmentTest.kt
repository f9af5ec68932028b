/*
 * Tests the page reached from the profile's "see all" of the member's own playlists.
 * openSeeAllOfTwoPlaylists signs in, saves two published playlists through a repository, opens
 * MainActivity, goes to the social profile, waits for its two created-playlist cards, taps
 * see-all, and returns the activity with the page's list once both cards are laid out. One test
 * reads the card titles and the page title. The other deletes a card through the owner's options
 * sheet and its confirm dialog, then polls the backend until only the other playlist remains.
 */
package com.zentevia.asiaplay.fragment.social

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.activity.MainActivity
import com.zentevia.asiaplay.cloud.model3.GqlPlaylistItem
import com.zentevia.asiaplay.cloud.model3.type.GqlPrivacyStatus
import com.zentevia.asiaplay.datasource.impl.SocialProfileDataSourceImpl
import com.zentevia.asiaplay.repository.SocialProfileRepository
import com.zentevia.asiaplay.testing.LocalBackend
import com.zentevia.asiaplay.testing.MainLooperWait
import com.zentevia.asiaplay.testing.MainLooperWait.waitFor
import com.zentevia.asiaplay.testing.PlayChainSetup
import com.zentevia.asiaplay.tool.RecordTool
import com.zentevia.asiaplay.widget.CPBottomSheet
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/**
 * The profile's "see all" of the playlists a member made opens a page listing all of them, where
 * the owner can delete one.
 */
@RunWith(RobolectricTestRunner::class)
class SocialPlaylistSeeAllFragmentTest {

    @Test
    fun seeAllListsTheMembersPlaylists() {
        // Each test signs in its own phone, so only the two playlists saved here are listed.
        val (_, list) = openSeeAllOfTwoPlaylists("0911000732", "maple-lane-32", "Lin")
        // The titles are gathered into a set, since the card order is not checked.
        val titles = (0 until list.childCount).map {
            list.getChildAt(it).findViewById<TextView>(R.id.created_video_card_title).text.toString()
        }.toSet()
        assertEquals(setOf("Harbour lights", "Rainy Sundays"), titles)
        // rootView reaches the page's title, which lies outside the list.
        assertEquals("My playlists", (list.rootView.findViewById<TextView>(R.id.see_all_playlist_title)).text.toString())
    }

    /**
     * The owner's card options: Delete, once confirmed, takes the playlist off the page and off
     * the member's playlists.
     */
    @Test
    fun theOwnerDeletesAPlaylistFromSeeAll() {
        val (home, list) = openSeeAllOfTwoPlaylists("0911000733", "maple-lane-33", "Wu")
        // The card is chosen by its title, because the order of the cards is not fixed here.
        val card = (0 until list.childCount).map { list.getChildAt(it) }.first {
            it.findViewById<TextView>(R.id.created_video_card_title).text.toString() == "Rainy Sundays"
        }
        // The more button opens a CPBottomSheet on the activity's fragment manager.
        card.findViewById<View>(R.id.created_video_card_more_opt_button).performClick()
        waitFor { home.supportFragmentManager.fragments.any { it is CPBottomSheet && it.view != null } }
        val sheet = home.supportFragmentManager.fragments.first { it is CPBottomSheet }.requireView()
        val actions = sheet.findViewById<RecyclerView>(R.id.actionListRecyclerView)
        // The sheet lists two actions, and the one at index 1 is Delete, which brings up an
        // AlertDialog whose positive button confirms.
        waitFor { actions.childCount == 2 }
        actions.getChildAt(1).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // The page drops the deleted card, leaving one item in its adapter.
        waitFor { list.adapter?.itemCount == 1 }
        // The await sits inside waitFor, so the backend is asked again on every poll until only
        // "Harbour lights" is left.
        waitFor {
            MainLooperWait.await { repository().getCreatedPlaylists(RecordTool.getUserAccountId()) }
                .first?.records?.map { it.title } == listOf("Harbour lights")
        }
    }

    /**
     * Each call builds a new repository on the application context.
     */
    private fun repository() = SocialProfileRepository(SocialProfileDataSourceImpl(RuntimeEnvironment.getApplication()))

    /**
     * Signs the member in with two playlists of their own and opens them from their profile's
     * see-all; gives the home activity and the page's list once both cards are laid out.
     */
    private fun openSeeAllOfTwoPlaylists(phone: String, password: String, name: String): Pair<MainActivity, RecyclerView> {
        PlayChainSetup.signIn(phone, password, name)
        val repository = repository()
        // runBlocking holds the test until both saves return, so the profile loads with both
        // playlists.
        runBlocking {
            repository.savePersonalPlaylist(
                null, "Harbour lights", "Night films by the sea", GqlPrivacyStatus.PUBLISHED,
                listOf(GqlPlaylistItem("5644a450-911f-5977-9c30-ac5685f28066"))
            )
            repository.savePersonalPlaylist(
                null, "Rainy Sundays", "Slow films for wet days", GqlPrivacyStatus.PUBLISHED,
                listOf(GqlPlaylistItem("5644a450-911f-5977-9c30-ac5685f28066"))
            )
        }
        // Without an intent the activity opens its normal home screen.
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor { home.findViewById<View>(R.id.item_social_profile) != null }
        home.findViewById<View>(R.id.item_social_profile).performClick()
        waitFor { home.supportFragmentManager.fragments.any { it is SocialProfileFragment && it.view != null } }
        val profile = home.supportFragmentManager.fragments.first { it is SocialProfileFragment }.requireView()
        // The profile's created-playlist adapter must hold both playlists before see-all is
        // tapped.
        waitFor {
            (profile.findViewById<RecyclerView>(R.id.social_profile_created_playlist).adapter?.itemCount ?: 0) == 2
        }

        profile.findViewById<View>(R.id.social_profile_created_playlist_see_all).performClick()

        waitFor { home.supportFragmentManager.fragments.any { it is SocialPlaylistSeeAllFragment && it.view != null } }
        val seeAll = home.supportFragmentManager.fragments.first { it is SocialPlaylistSeeAllFragment }.requireView()
        val list = seeAll.findViewById<RecyclerView>(R.id.see_all_playlist)
        // Both itemCount and childCount must be 2: the adapter has both playlists and both cards
        // are laid out, so getChildAt reaches each one.
        waitFor { (list.adapter?.itemCount ?: 0) == 2 && list.childCount == 2 }
        return home to list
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
