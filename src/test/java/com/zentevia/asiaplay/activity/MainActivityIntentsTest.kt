package com.zentevia.asiaplay.activity

import com.zentevia.asiaplay.dialog.UnavailableRegionDialog
import com.zentevia.asiaplay.event.TerritoryNotPassLocalFoundEvent
import com.zentevia.asiaplay.testing.LocalBackend
import com.zentevia.asiaplay.testing.MainLooperWait.waitFor
import org.greenrobot.eventbus.EventBus
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * What MainActivity opens for outside requests: a device registration refused for the territory covers the
 * app. (A tapped notification's playlist-edit intent and the social share reminder are the first steps of
 * PlaylistEditorFragmentTest and RemindShareNewPlaylistFragmentTest.)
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
    fun aDeviceRegistrationRefusedForTheTerritoryCoversTheAppWithTheRegionNotice() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The start-up geo check answers from its own thread, and a served territory takes a region
        // cover away: its answer comes first here, so that it cannot land on the refusal's cover.
        waitFor { activity.newGeo != null }

        EventBus.getDefault().post(TerritoryNotPassLocalFoundEvent())

        waitFor { activity.supportFragmentManager.findFragmentByTag(UnavailableRegionDialog::class.java.name)?.isAdded == true }
    }
}
