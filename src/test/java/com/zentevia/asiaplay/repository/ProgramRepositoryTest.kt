/*
 * Runs ProgramRepository's my-list calls in order for a freshly signed-up member: a check, then
 * checkMyListContains, then the same check again. Each call posts its answer to its own
 * MutableLiveData, which awaitValue waits for by idling the main looper.
 */
package com.zentevia.asiaplay.repository

import android.os.Looper
import androidx.lifecycle.MutableLiveData
import com.zentevia.asiaplay.testing.LocalBackend
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The program page's my-list button: a signed-in member adds a title, then the page finds it in the list. */
@RunWith(RobolectricTestRunner::class)
class ProgramRepositoryTest {

    @Test
    fun addedTitleIsFoundInMyList() {
        val phone = "0911000555"
        val password = "lantern-row-55"
        LocalBackend.signUpAndSignIn(phone, password, "Ho")

        val context = RuntimeEnvironment.getApplication()
        val repository = ProgramRepository.create()
        // The check posts whether the list holds the title: the drawer filter answers the ids it lacks.
        val listedBefore = MutableLiveData<Boolean>()
        repository.checkAbsentFromMyList(context, "ac3ae6c5-29f2-53fe-b5c3-ff66f070da8b", listedBefore)
        // A new account starts with an empty list, so the first check posts false.
        assertEquals(false, awaitValue(listedBefore))

        val added = MutableLiveData<Boolean>()
        // This is the call that puts the title in the member's list. It posts true, and after it
        // the earlier check changes its answer from false to true.
        repository.checkMyListContains(context, "ac3ae6c5-29f2-53fe-b5c3-ff66f070da8b", added)
        assertEquals(true, awaitValue(added))

        val listed = MutableLiveData<Boolean>()
        repository.checkAbsentFromMyList(context, "ac3ae6c5-29f2-53fe-b5c3-ff66f070da8b", listed)
        assertEquals(true, awaitValue(listed))
    }

    /**
     * Polls for up to 20 seconds, idling the main looper every 10 ms. It returns null when nothing
     * is posted in that time, so a timeout shows up as the following assertEquals failing with a
     * null actual value.
     */
    private fun awaitValue(liveData: MutableLiveData<Boolean>): Boolean? {
        val deadline = System.currentTimeMillis() + 20_000
        while (liveData.value == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return liveData.value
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
