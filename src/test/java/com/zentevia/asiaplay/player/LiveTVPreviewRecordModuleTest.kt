/*
 * Creates a live TV preview recorder, uses up part of a channel's preview allowance, then signs in
 * and waits for the full allowance to return.
 */
package com.zentevia.asiaplay.player

import com.zentevia.asiaplay.helper.livetv.LocalPreviewTimestampCacheProvider
import com.zentevia.asiaplay.testing.LocalBackend
import com.zentevia.asiaplay.testing.MainLooperWait.waitFor
import com.zentevia.asiaplay.testing.PlayChainSetup
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The live TV preview time: the seconds a visitor used up are given back when a member signs in. */
@RunWith(RobolectricTestRunner::class)
class LiveTVPreviewRecordModuleTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = LocalBackend.start()

        @AfterClass
        @JvmStatic
        fun stopBackend() = LocalBackend.stop()
    }

    @Test
    fun signingInGivesTheUsedPreviewTimeBack() {
        val app = RuntimeEnvironment.getApplication()
        // 60 is the per-channel allowance in seconds, as the counts below show. 86_400_000 ms
        // equals one day.
        val recorder = LiveTVPreviewRecordModule.createPreviewRecorder(
            app, 60, 86_400_000L, LocalPreviewTimestampCacheProvider.getOrCreate(app)
        )
        repeat(5) { recorder.recordPreview("channel-news") }
        // Each recordPreview call takes one second off the channel: 60 minus 5 calls gives 55.
        assertEquals(55, recorder.getRemainingSeconds("channel-news"))

        PlayChainSetup.signIn("0911000613", "teal-lantern-3", "Yu")

        // The test polls the main looper until the count is back to the full 60, rather than
        // reading it straight after signIn.
        waitFor { recorder.getRemainingSeconds("channel-news") == 60 }
    }
}
