package com.zentevia.asiaplay.activity

import android.app.Activity
import android.content.pm.ActivityInfo
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.provider.Settings
import com.zentevia.asiaplay.navigation.LiveTVNavigation
import com.zentevia.asiaplay.testing.HomeLauncher
import com.zentevia.asiaplay.testing.LocalBackend
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkInfo
import unnamed.Orientation

/**
 * The live channel player held in landscape: back turns it to portrait as the user's choice, and its
 * orientation listener keeps that choice while the device is still held sideways, clears it once the
 * device is upright, and then hands rotation back to the sensor.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "land")
class LiveTvPlayerRotationTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = LocalBackend.startWithVideoSite()

        @AfterClass
        @JvmStatic
        fun stopBackend() = LocalBackend.stop()
    }

    /** The channel player the home started, built as the system would start it. */
    private fun startedPlayer(from: Activity): ActivityController<LiveTVPlayerActivity> {
        val intent = generateSequence { shadowOf(from).nextStartedActivity }
            .first { it.component?.className == LiveTVPlayerActivity::class.java.name }
        return Robolectric.buildActivity(LiveTVPlayerActivity::class.java, intent).setup()
    }

    @Test
    fun backTurnsALandscapePageToPortraitUntilTheDeviceIsUpright() {
        val home = HomeLauncher.launch()
        shadowOf(home.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)
        )
        Settings.System.putInt(home.contentResolver, Settings.System.ACCELEROMETER_ROTATION, 1)
        LiveTVNavigation.navigateToChannelPlayer(home, "channel-news", null)
        val controller = startedPlayer(home)
        val page = controller.get()
        assertEquals(Orientation.Landscape, page.playerViewModel.orientation)

        page.onBackPressedDispatcher.onBackPressed()
        assertEquals(Orientation.Portrait, page.userDisplayMode)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, page.requestedOrientation)

        val listener = page.orientationListener!!
        // Still held sideways (90 degrees is landscape): the user's choice stands.
        listener.onOrientationChanged(90)
        assertEquals(Orientation.Portrait, page.userDisplayMode)
        // Upright (0 degrees): the choice is reached and cleared; the portrait request stays for now.
        listener.onOrientationChanged(0)
        assertEquals(null, page.userDisplayMode)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, page.requestedOrientation)
        // A reading within 20 degrees of the last one taken is skipped.
        listener.onOrientationChanged(10)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, page.requestedOrientation)
        // The next reading, with auto-rotate on, hands the orientation back to the sensor.
        listener.onOrientationChanged(270)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR, page.requestedOrientation)

        controller.pause().stop().destroy()
    }

    @Test
    fun aPlayerOpenedWithAutoRotateOffStartsInTheWindowsShape() {
        val home = HomeLauncher.launch()
        shadowOf(home.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)
        )
        Settings.System.putInt(home.contentResolver, Settings.System.ACCELEROMETER_ROTATION, 0)
        LiveTVNavigation.navigateToChannelPlayer(home, "channel-news", null)
        val controller = startedPlayer(home)
        assertEquals(Orientation.Landscape, controller.get().playerViewModel.orientation)

        controller.pause().stop().destroy()
    }
}
