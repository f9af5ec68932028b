/*
 * Runs a my-list round trip against the local backend. A new member is signed up and in, one title
 * is added through MyListQuery.createDrawers, and the test waits for that callback by idling the
 * main looper. It then reads the list through MyListRepository and expects the title to be there.
 */
package com.zentevia.asiaplay.repository

import android.os.Looper
import com.zentevia.asiaplay.cloud.callback.GqlApiCallback
import com.zentevia.asiaplay.cloud.model3.GqlBaseErrors
import com.zentevia.asiaplay.datasource.impl.MyListDataSourceImpl
import com.zentevia.asiaplay.query.MyListQuery
import com.zentevia.asiaplay.testing.LocalBackend
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The my-list job: a signed-in member adds a title and reads it back through MyListRepository. */
@RunWith(RobolectricTestRunner::class)
class MyListRepositoryTest {

    @Test
    fun addedTitleComesBackInMyList() {
        val phone = "0911000444"
        val password = "kite-string-44"
        LocalBackend.signUpAndSignIn(phone, password, "Lin")

        val context = RuntimeEnvironment.getApplication()
        // Holds either the added ids or an AssertionError built in onFailure, so a failure is
        // rethrown by the test itself rather than inside the callback. Null data is stored as an
        // empty list so the wait below still ends.
        val added = AtomicReference<Any>()
        MyListQuery.createDrawers(context, listOf("5644a450-911f-5977-9c30-ac5685f28066"), object : GqlApiCallback<List<String>> {
            override fun onSuccess(data: List<String>?) = added.set(data ?: emptyList<String>())
            override fun onFailure(throwable: Throwable?, errors: GqlBaseErrors?) =
                added.set(AssertionError("createDrawers failed: ${errors?.error_description}", throwable))
        })
        // Waits up to 20 seconds, idling the main looper every 10 ms. If neither callback came,
        // added stays null, the as? check below does nothing, and the later assertions are left to
        // fail.
        val deadline = System.currentTimeMillis() + 20_000
        while (added.get() == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        (added.get() as? AssertionError)?.let { throw it }

        // The result destructures into the list, the API errors and any thrown exception, and both
        // failure parts must be null.
        val (list, errors, thrown) = runBlocking {
            MyListRepository(MyListDataSourceImpl(context)).getMyDrawerList(0, 20)
        }
        assertNull(thrown)
        assertNull(errors)
        // The account was created for this test, so the one title added above makes the total
        // exactly 1.
        assertEquals(1L, list!!.totalCount)
        assertTrue(list.records.any { it.id == "5644a450-911f-5977-9c30-ac5685f28066" })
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
