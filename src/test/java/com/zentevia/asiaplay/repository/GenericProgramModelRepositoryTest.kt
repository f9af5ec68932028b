/*
 * Checks that the repository built from the application turns a series id into its list of
 * seasons, using the backend that the companion object starts once for the class and stops after
 * it. The test loads the child programs as LiveData, drives the main looper until a value arrives,
 * then compares the season ids.
 */
package com.zentevia.asiaplay.repository

import android.os.Looper
import androidx.lifecycle.LiveData
import com.zentevia.asiaplay.testing.LocalBackend
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The series page job: a series' seasons come from the backend through GenericProgramModelRepository. */
@RunWith(RobolectricTestRunner::class)
class GenericProgramModelRepositoryTest {

    @Test
    fun seriesListsItsSeasons() {
        val repository = GenericProgramModelRepository.create(RuntimeEnvironment.getApplication())
        val seasons = awaitValue(repository.loadChildPrograms("358dd0b3-2bc2-5279-aac0-e506ebf5d36c"))
        assertEquals(listOf("a0df1c4b-f17a-5419-949a-337253039c25"), seasons.map { it.id })
    }

    /**
     * Polls every 10 ms for up to 20 seconds, idling the Robolectric main looper each time so that
     * a value posted to the LiveData reaches it. If the value is still null at the deadline, this
     * throws an AssertionError rather than returning null.
     */
    private fun <T> awaitValue(liveData: LiveData<T>): T {
        val deadline = System.currentTimeMillis() + 20_000
        while (liveData.value == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return liveData.value ?: throw AssertionError("no value posted")
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = LocalBackend.start()

        @AfterClass
        @JvmStatic
        fun stopBackend() = LocalBackend.stop()
    }
}
