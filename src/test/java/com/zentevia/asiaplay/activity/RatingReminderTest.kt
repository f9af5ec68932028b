package com.zentevia.asiaplay.activity

import com.zentevia.asiaplay.MyProfileCacheStore
import com.zentevia.asiaplay.dialog.RatingRemindDialogFragment
import com.zentevia.asiaplay.event.VodPlayerPageUserExitEvent
import com.zentevia.asiaplay.player.PlayingTrackRecord
import com.zentevia.asiaplay.testing.LocalBackend
import com.zentevia.asiaplay.testing.PlayChainSetup
import com.zentevia.asiaplay.testing.MainLooperWait.waitFor
import org.greenrobot.eventbus.EventBus
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The rating request: a member who leaves a VOD player after a long watch is asked, on the home,
 * to rate the app.
 */
@RunWith(RobolectricTestRunner::class)
class RatingReminderTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = LocalBackend.start()

        @AfterClass
        @JvmStatic
        fun stopBackend() = LocalBackend.stop()
    }

    @Test
    fun leavingTheVodPlayerAfterALongWatchAsksToRateTheApp() {
        PlayChainSetup.signIn("0911000777", "brass-lamp-8", "Mei")
        MyProfileCacheStore.getInstance().loadMe(null, false, true)
        waitFor { MyProfileCacheStore.getInstance().me != null }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        // Playback began 50 minutes ago and reached 45 minutes from the start: both past the
        // 40-minute mark.
        val record = PlayingTrackRecord.createForProgram("5644a450-911f-5977-9c30-ac5685f28066", 0)
        record.positionMillis = System.currentTimeMillis() - 50 * 60_000L
        record.lastPlayMillis = 45 * 60_000L
        EventBus.getDefault().post(VodPlayerPageUserExitEvent(record, false))

        waitFor {
            activity.supportFragmentManager
                .findFragmentByTag(RatingRemindDialogFragment::class.java.name)?.isAdded == true
        }
    }
}
