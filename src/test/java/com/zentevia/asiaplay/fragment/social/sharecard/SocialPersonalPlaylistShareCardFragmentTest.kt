/*
 * Signs a member in, saves a two-title playlist, then drives the app from the drawer to the
 * profile, the playlist's detail page and its share card, waiting on the main looper before each
 * step. It then checks the card: its bitmap is sampled for each title's expected poster colour and
 * for the fill of the unused third slot. Finally it clicks share and reads the chooser intent the
 * activity started, checking the link, subject and attached image. The backend runs once for the
 * whole class.
 */
package com.zentevia.asiaplay.fragment.social.sharecard

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.activity.MainActivity
import com.zentevia.asiaplay.cloud.model3.GqlPlaylistItem
import com.zentevia.asiaplay.cloud.model3.type.GqlPrivacyStatus
import com.zentevia.asiaplay.datasource.impl.SocialProfileDataSourceImpl
import com.zentevia.asiaplay.fragment.social.SocialPlaylistDetailFragment
import com.zentevia.asiaplay.fragment.social.SocialProfileFragment
import com.zentevia.asiaplay.repository.SocialProfileRepository
import com.zentevia.asiaplay.testing.LocalBackend
import com.zentevia.asiaplay.testing.MainLooperWait.waitFor
import com.zentevia.asiaplay.testing.PlayChainSetup
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * A member shares a playlist: the share action of its detail page opens the share card, drawn
 * with the playlist's titles' posters from the backend, and its share button hands the card with
 * the playlist's link to the system share sheet.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SocialPersonalPlaylistShareCardFragmentTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = LocalBackend.start()

        @AfterClass
        @JvmStatic
        fun stopBackend() = LocalBackend.stop()
    }

    /** The stand-in backend's poster of a title: one colour, picked from its file name. */
    private fun posterColour(programId: String): Int {
        // The hue comes from the low 8 bits of the hash of the title's file name, with fixed
        // saturation and brightness; the pixel checks below only pass if the backend's posters are
        // painted the same way.
        val h = "$programId.png".hashCode()
        return java.awt.Color.getHSBColor((h and 0xff) / 255f, 0.45f, 0.55f).rgb
    }

    @Test
    fun theDetailPagesShareActionSharesThePlaylistsCard() {
        PlayChainSetup.signIn("0911000734", "maple-lane-34", "Lin")
        runBlocking {
            // The playlist is saved before the activity starts, so the profile's first load
            // already lists it.
            SocialProfileRepository(SocialProfileDataSourceImpl(RuntimeEnvironment.getApplication())).savePersonalPlaylist(
                null, "Harbour lights", "Night films by the sea", GqlPrivacyStatus.PUBLISHED,
                listOf(GqlPlaylistItem("5644a450-911f-5977-9c30-ac5685f28066"), GqlPlaylistItem("ac3ae6c5-29f2-53fe-b5c3-ff66f070da8b"))
            )
        }
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor { home.findViewById<View>(R.id.item_social_profile) != null }
        home.findViewById<View>(R.id.item_social_profile).performClick()
        waitFor { home.supportFragmentManager.fragments.any { it is SocialProfileFragment && it.view != null } }
        val profile = home.supportFragmentManager.fragments.first { it is SocialProfileFragment }.requireView()
        val created = profile.findViewById<RecyclerView>(R.id.social_profile_created_playlist)
        // Exactly one card is expected, the playlist saved above; clicking earlier could miss a
        // card that is not laid out yet.
        waitFor { created.childCount == 1 }
        created.getChildAt(0).performClick()
        waitFor { home.supportFragmentManager.fragments.any { it is SocialPlaylistDetailFragment && it.view != null } }
        val detail = home.supportFragmentManager.fragments.first { it is SocialPlaylistDetailFragment }
        val rows = detail.requireView().findViewById<RecyclerView>(R.id.playlist)
        // The share button is a row inside the detail list, so it is looked up through the
        // RecyclerView only once that row is bound.
        waitFor { rows.findViewById<View>(R.id.playlist_share_button)?.isShown == true }

        rows.findViewById<View>(R.id.playlist_share_button).performClick()

        val card = {
            home.supportFragmentManager.findFragmentByTag("SocialPersonalPlaylistShareCardFragment") as? SocialPersonalPlaylistShareCardFragment
        }
        // Both conditions are waited on, since the card bitmap and the enabled share button can
        // become ready at different times.
        waitFor { card()?.cardBitmap != null && card()!!.binding!!.buttonShare.isEnabled }
        assertEquals("Harbour lights", card()!!.binding!!.actionBar.text.toString())
        // Both titles' posters are on the card; the third poster's place stays empty.
        val bitmap = card()!!.cardBitmap!!
        val colours = HashSet<Int>()
        // Every fourth pixel on each axis, one pixel in sixteen, is enough as long as each poster
        // and the empty slot are wider than four pixels.
        for (y in 0 until bitmap.height step 4) for (x in 0 until bitmap.width step 4) colours.add(bitmap.getPixel(x, y))
        assertTrue(colours.contains(posterColour("5644a450-911f-5977-9c30-ac5685f28066")))
        assertTrue(colours.contains(posterColour("ac3ae6c5-29f2-53fe-b5c3-ff66f070da8b")))
        assertTrue(colours.contains(Color.rgb(0x3A, 0x3A, 0x3A)))

        card()!!.binding!!.buttonShare.performClick()

        var chooser: Intent? = null
        // Each poll drains all activities started so far and keeps the first chooser it finds; the
        // earlier result is kept because drained intents cannot be read again.
        waitFor { chooser = chooser ?: generateSequence { shadowOf(home).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_CHOOSER }; chooser != null }
        val shared = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // The id is assigned when the playlist is saved, so it is read back from the detail page's
        // arguments rather than known in advance.
        val playlistId = detail.requireArguments().getString("playlistId")!!
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("/playlist/$playlistId"))
        assertEquals("Harbour lights", shared.getStringExtra(Intent.EXTRA_SUBJECT))
        // The stream extra carries the card image handed to the share sheet alongside the text
        // link.
        assertNotNull(shared.getParcelableExtra<Uri>(Intent.EXTRA_STREAM))
    }
}
