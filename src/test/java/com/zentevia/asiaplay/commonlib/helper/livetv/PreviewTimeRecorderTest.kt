package com.zentevia.asiaplay.commonlib.helper.livetv

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.zentevia.asiaplay.helper.livetv.TVLocalRecordPreference
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import kotlin.time.Duration.Companion.days

/**
 * The live-TV preview budget: one count shared by all channels, kept across restarts of the
 * recorder within the reset window, and cleared once the window has passed.
 */
@RunWith(RobolectricTestRunner::class)
class PreviewTimeRecorderTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    private fun recorder(cache: PreviewTimestampCacheProvider) = PreviewTimeSimpleRecordPreferenceRecorder(
        3, 1.days, cache,
        TVLocalRecordPreference(context.getSharedPreferences("tv_local_record_pref", Context.MODE_PRIVATE))
    )

    @Test
    fun previewRunsOutAcrossChannelsAndRestartsUntilTheWindowPasses() {
        val cache = DefaultPreviewTimestampCacheProvider(context)
        val first = recorder(cache)
        repeat(2) { first.recordPreview("channel-1") }
        assertFalse(first.isExhausted("channel-2"))
        first.recordPreview("channel-2")
        assertTrue(first.isExhausted("channel-1"))

        // A new recorder (an app restart) inside the window keeps the used time.
        assertTrue(recorder(cache).isExhausted("channel-3"))

        // Once the last reset is older than the window, the budget is whole again.
        cache.saveTimestamp(System.currentTimeMillis() - 2.days.inWholeMilliseconds)
        assertEquals(3, recorder(cache).getRemainingSeconds("channel-1"))
    }
}
