package com.zentevia.asiaplay.testing

import android.os.Looper
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

/**
 * Waiting for the stand-in backend's answers in a Robolectric test: the main looper runs while the
 * test waits, so the Retrofit callbacks and main-thread coroutines it delivers to can run.
 */
object MainLooperWait {
    /**
     * Runs the main looper until [done] holds, for at most 60 seconds (a loaded machine prepares a clip slowly); its clock moves on with the
     * time waited, so messages posted with a delay (FileDownloader's batched callbacks) come too.
     */
    @JvmStatic
    fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 60_000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        }
        assertTrue("no answer", done())
    }

    /** Runs [block] off the main thread and returns its result once the looper has delivered it. */
    @OptIn(ExperimentalCoroutinesApi::class)
    fun <T> await(block: suspend () -> T): T {
        val result = CoroutineScope(Dispatchers.IO).async { block() }
        waitFor { result.isCompleted }
        return result.getCompleted()
    }
}
