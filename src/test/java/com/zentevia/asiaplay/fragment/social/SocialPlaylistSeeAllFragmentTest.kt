package com.zentevia.asiaplay.fragment.social

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.activity.MainActivity
import com.zentevia.asiaplay.cloud.model3.GqlPlaylistItem
import com.zentevia.asiaplay.cloud.model3.type.GqlPrivacyStatus
import com.zentevia.asiaplay.datasource.impl.SocialProfileDataSourceImpl
import com.zentevia.asiaplay.repository.SocialProfileRepository
import com.zentevia.asiaplay.testing.LocalBackend
import com.zentevia.asiaplay.testing.MainLooperWait.waitFor
import com.zentevia.asiaplay.testing.PlayChainSetup
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The profile's "see all" of the playlists a member made opens a page listing all of them.
 */
@RunWith(RobolectricTestRunner::class)
class SocialPlaylistSeeAllFragmentTest {

    @Test
    fun seeAllListsTheMembersPlaylists() {
        PlayChainSetup.signIn("0911000732", "maple-lane-32", "Lin")
        val repository = SocialProfileRepository(SocialProfileDataSourceImpl(RuntimeEnvironment.getApplication()))
        runBlocking {
            repository.savePersonalPlaylist(
                null, "Harbour lights", "Night films by the sea", GqlPrivacyStatus.PUBLISHED,
                listOf(GqlPlaylistItem("movie-paper-kites"))
            )
            repository.savePersonalPlaylist(
                null, "Rainy Sundays", "Slow films for wet days", GqlPrivacyStatus.PUBLISHED,
                listOf(GqlPlaylistItem("movie-paper-kites"))
            )
        }
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor { home.findViewById<View>(R.id.item_social_profile) != null }
        home.findViewById<View>(R.id.item_social_profile).performClick()
        waitFor { home.supportFragmentManager.fragments.any { it is SocialProfileFragment && it.view != null } }
        val profile = home.supportFragmentManager.fragments.first { it is SocialProfileFragment }.requireView()
        waitFor {
            (profile.findViewById<RecyclerView>(R.id.social_profile_created_playlist).adapter?.itemCount ?: 0) == 2
        }

        profile.findViewById<View>(R.id.social_profile_created_playlist_see_all).performClick()

        waitFor { home.supportFragmentManager.fragments.any { it is SocialPlaylistSeeAllFragment && it.view != null } }
        val seeAll = home.supportFragmentManager.fragments.first { it is SocialPlaylistSeeAllFragment }.requireView()
        val list = seeAll.findViewById<RecyclerView>(R.id.see_all_playlist)
        waitFor { (list.adapter?.itemCount ?: 0) == 2 && list.childCount == 2 }
        val titles = (0 until list.childCount).map {
            list.getChildAt(it).findViewById<TextView>(R.id.created_video_card_title).text.toString()
        }.toSet()
        assertEquals(setOf("Harbour lights", "Rainy Sundays"), titles)
        assertEquals("My playlists", seeAll.findViewById<TextView>(R.id.see_all_playlist_title).text.toString())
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
