package com.zentevia.asiaplay.activity

import android.content.Intent
import androidx.fragment.app.Fragment
import com.zentevia.asiaplay.navigation.NavigationUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * The short drama player opened for a title: a page the app navigates to from inside it is pushed
 * over the player, back takes that page away again, and the next back closes the player.
 */
@RunWith(RobolectricTestRunner::class)
class ShortDramaPlayerActivityTest {

    @Test
    fun aPageOpenedInThePlayerIsPushedOverItAndBackClosesPageThenPlayer() {
        val intent = Intent()
            .putExtra(ShortDramaPlayerActivity.EXTRA_PROGRAM_ID, "drama-1")
            .putExtra(ShortDramaPlayerActivity.EXTRA_POSITION, "home")
        val controller = Robolectric.buildActivity(ShortDramaPlayerActivity::class.java, intent).setup()
        val activity = controller.get()
        assertEquals("drama-1", activity.programId)

        val page = Fragment()
        assertTrue(NavigationUtils.navigateTo(activity, page))
        ShadowLooper.idleMainLooper()
        assertSame(page, activity.findTopFragmentExcept(null))

        activity.onBackPressedDispatcher.onBackPressed()
        ShadowLooper.idleMainLooper()
        assertFalse(page.isAdded)
        assertFalse(activity.isFinishing)

        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }
}
