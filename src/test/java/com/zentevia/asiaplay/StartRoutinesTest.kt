/*
 * Checks what CPApplication's start leaves behind and what the version-upgrade helper does when it
 * is called. Robolectric creates and starts the application before each test, so the first test
 * only reads the version code that the start stored. The second test stores an older code and
 * stale record keys, calls the upgrade itself and checks the records, the stored code and the
 * queued cleanup work. The third switches notifications off through the notification manager's
 * shadow.
 */
package com.zentevia.asiaplay

import android.content.Context
import android.app.NotificationManager
import androidx.work.WorkManager
import com.zentevia.asiaplay.analytics.clevertap.CleverTapHelper
import com.zentevia.asiaplay.helper.AppVersionUpgradeHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The start-up routines CPApplication runs once per process. */
@RunWith(RobolectricTestRunner::class)
class StartRoutinesTest {
    private val app = RuntimeEnvironment.getApplication() as CPApplication

    /**
     * Reads -1 when no version code was stored.
     */
    private fun storedVersionCode() =
        app.getSharedPreferences("version", Context.MODE_PRIVATE).getInt("versionCode", -1)

    @Test
    fun theStartRecordsTheVersionOfAFreshInstall() {
        assertEquals(1558, storedVersionCode())
    }

    @Test
    fun anUpgradeFromAnOldVersionDropsTheStaleRecordsAndSchedulesTheDownloadCleanup() {
        app.getSharedPreferences("version", Context.MODE_PRIVATE).edit().putInt("versionCode", 1000).commit()
        val record = app.getSharedPreferences("record", Context.MODE_PRIVATE)
        record.edit().putLong("tv_preview_time", 1L).putLong("GENERIC_CONFIG_TIME", 2L)
            .putLong("HOME_LIST_CONFIG_TIME", 3L).putString("Territory", "TW").commit()

        AppVersionUpgradeHelper.upgrade(app)

        // Only Territory is left; the three stored timestamps are removed.
        assertEquals(setOf("Territory"), record.all.keys)
        assertEquals(1558, storedVersionCode())
        val cleanup = WorkManager.getInstance(app)
            .getWorkInfosByTag(AppVersionUpgradeHelper.RemoveDTWWorker::class.java.name).get()
        // Exactly one cleanup job is queued under the worker's class name as its tag.
        assertEquals(1, cleanup.size)
    }

    @Test
    fun aCleverTapPushOnAChannelTheAppHasNotMadeShowsOnlyWhileTheMemberAllowsNotifications() {
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))

        assertTrue(CleverTapHelper.isNotificationChannelEnabled(app, "campaign"))
        notifications.setNotificationsEnabled(false)
        // The same channel check flips to false once notifications are off, so the result follows
        // the app's notification permission.
        assertFalse(CleverTapHelper.isNotificationChannelEnabled(app, "campaign"))
    }
}
