/*
 * Tests the synopsis on a member's own playlist page. openPlaylist signs in, saves a published
 * playlist with the long SYNOPSIS, goes from home to the social profile and its single
 * created-playlist card, and waits until the detail page's synopsis has its click listener. NATIVE
 * graphics mode lays text out for real, so maxLines and the layout's line positions hold measured
 * values. Each test uses its own phone, so the profile shows exactly one card.
 */
package com.zentevia.asiaplay.fragment.social

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.cloud.model3.GqlPlaylistItem
import com.zentevia.asiaplay.cloud.model3.type.GqlPrivacyStatus
import com.zentevia.asiaplay.datasource.impl.SocialProfileDataSourceImpl
import com.zentevia.asiaplay.repository.SocialProfileRepository
import com.zentevia.asiaplay.testing.HomeLauncher
import com.zentevia.asiaplay.testing.LocalBackend
import com.zentevia.asiaplay.testing.MainLooperWait.waitFor
import com.zentevia.asiaplay.testing.PlayChainSetup
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/**
 * A member's playlist page (from their social profile): a synopsis longer than three lines shows
 * collapsed behind "Show more", and a tap on it expands or collapses it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SocialPlaylistDetailFragmentTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = LocalBackend.start()

        @AfterClass
        @JvmStatic
        fun stopBackend() = LocalBackend.stop()

        /**
         * The text runs well past three lines and ends with a link, which the second test taps
         * beyond.
         */
        const val SYNOPSIS = "Night films by the sea, the ones we watched on the harbour wall each summer when the " +
            "ferries stopped running and the lights came on across the water, and the rest of the list follows " +
            "with the late shows we loved most of all, until the dawn came up. More at https://example.org/harbour"
    }

    /** Opens the member's own playlist with the long synopsis; returns the page's rows. */
    private fun openPlaylist(phone: String): RecyclerView {
        // The password is built from the phone's last two digits, so a phone ending in 37 gives
        // "maple-lane-37".
        PlayChainSetup.signIn(phone, "maple-lane-${phone.takeLast(2)}", "Wu")
        // runBlocking holds the test until the save returns, so the playlist is on the backend
        // before the profile loads.
        runBlocking {
            SocialProfileRepository(SocialProfileDataSourceImpl(RuntimeEnvironment.getApplication())).savePersonalPlaylist(
                null, "Harbour lights", SYNOPSIS, GqlPrivacyStatus.PUBLISHED,
                listOf(GqlPlaylistItem("5644a450-911f-5977-9c30-ac5685f28066"))
            )
        }
        val home = HomeLauncher.launch()
        waitFor { home.findViewById<View>(R.id.item_social_profile) != null }
        home.findViewById<View>(R.id.item_social_profile).performClick()
        waitFor { home.supportFragmentManager.fragments.any { it is SocialProfileFragment && it.view != null } }
        val created = home.supportFragmentManager.fragments.first { it is SocialProfileFragment }.requireView()
            .findViewById<RecyclerView>(R.id.social_profile_created_playlist)
        // Exactly one card is expected, the playlist just saved.
        waitFor { created.childCount == 1 }
        created.getChildAt(0).performClick()
        waitFor { home.supportFragmentManager.fragments.any { it is SocialPlaylistDetailFragment && it.view != null } }
        val rows = home.supportFragmentManager.fragments.first { it is SocialPlaylistDetailFragment }.requireView()
            .findViewById<RecyclerView>(R.id.playlist)
        // Before the listener is attached a tap would do nothing, so the wait is on
        // hasOnClickListeners.
        waitFor { rows.findViewById<TextView>(R.id.playlist_synopsis)?.hasOnClickListeners() == true }
        return rows
    }

    /** A like redraws the page's head; the expanded synopsis still collapses on a tap. */
    @Test
    fun anExpandedSynopsisStillCollapsesAfterALike() {
        val rows = openPlaylist("0911000737")
        // The view is looked up on every call, since the like redraws the head and the TextView
        // found earlier may no longer be the one shown.
        val synopsis = { rows.findViewById<TextView>(R.id.playlist_synopsis) }
        synopsis().performClick()
        // A second of looper time lets the expansion finish before the like.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val likes = rows.findViewById<View>(R.id.playlist_like_count)
        likes.performClick()
        // The like count is activated once the like has been applied.
        waitFor { likes.isActivated }

        synopsis().performClick()

        // Three is the collapsed line limit, so the second tap must have collapsed the synopsis.
        assertEquals(3, synopsis().maxLines)
    }

    /** The expanded synopsis ends with a link: a tap in the blank space after it opens no link. */
    @Test
    fun aTapAfterTheLinkEndingTheSynopsisOpensNoLink() {
        val synopsis = openPlaylist("0911000738").findViewById<TextView>(R.id.playlist_synopsis)
        synopsis.performClick()
        // The touch point lies 30 px right of the last line's end, on its baseline, offset by the
        // view's total padding. A line right of 200 with 16 px left padding gives an x of 246.
        val line = synopsis.layout.lineCount - 1
        val x = synopsis.totalPaddingLeft + synopsis.layout.getLineRight(line) + 30f
        val y = synopsis.totalPaddingTop + synopsis.layout.getLineBaseline(line).toFloat()
        val now = SystemClock.uptimeMillis()

        // The down and up share one time and point, which makes a tap.
        synopsis.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0))
        synopsis.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0))
        shadowOf(Looper.getMainLooper()).idle()

        // The assertion passes both when no dialog was ever shown, where the value is null, and
        // when the latest one is closed.
        assertNotEquals(true, ShadowDialog.getLatestDialog()?.isShowing)
    }
}
