/*
 * Drives AccountFlowRepositoryImpl's sign-up calls in a fixed order: request a code, verify a
 * wrong code, verify the sent code, then create the account. Each call goes through await, which
 * runs it on the IO dispatcher while the test thread pumps the Robolectric main looper. The sent
 * code is read from BackendServer.lastOtp, so it is only available after the request succeeds.
 */
package com.zentevia.asiaplay.accountflow.data

import android.os.Looper
import com.zentevia.asiaplay.backend.BackendServer
import com.zentevia.asiaplay.testing.LocalBackend
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import org.junit.AfterClass
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Sign-up with a one-time password through the account flow's repository, against the stand-in
 * backend: a wrong code is refused, the sent code is accepted and the account is created with it.
 */
@RunWith(RobolectricTestRunner::class)
class AccountFlowRepositorySignUpTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = LocalBackend.start()

        @AfterClass
        @JvmStatic
        fun stopBackend() = LocalBackend.stop()
    }

    /** Runs [block] off the main thread while the main looper delivers Retrofit's callbacks. */
    @OptIn(ExperimentalCoroutinesApi::class)
    private fun <T> await(block: suspend () -> T): T {
        // The call runs on IO so that the polling loop below can block the test thread without
        // blocking the call itself.
        val result = CoroutineScope(Dispatchers.IO).async { block() }
        // The wait gives up after 20 000 ms, which is 20 seconds of polling at roughly 10 ms a
        // step.
        val deadline = System.currentTimeMillis() + 20_000
        while (!result.isCompleted && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            // Idling the main looper runs any work posted to the main thread; without it, a result
            // delivered there would never arrive and the loop would run until the deadline.
            shadowOf(Looper.getMainLooper()).idle()
        }
        // On timeout this assertion fails with a readable message, before getCompleted would throw
        // on an unfinished Deferred.
        assertTrue("no answer", result.isCompleted)
        return result.getCompleted()
    }

    @Test
    fun signUpWithTheSentCode() {
        val phone = "0933222111"
        val password = "lantern-77"
        val repository = AccountFlowRepositoryImpl(RuntimeEnvironment.getApplication())

        assertTrue(await { repository.requestSignupOtp(phone) } is AccountApiResult.Success)
        val otp = BackendServer.lastOtp(phone)
        assertNotNull(otp)

        // The wrong code always differs from the sent one: if the sent code is "000000", "111111"
        // is used instead.
        val wrong = if (otp == "000000") "111111" else "000000"
        assertTrue(await { repository.verifySignupOtp(phone, wrong) } is AccountApiResult.Failure)

        val verified = await { repository.verifySignupOtp(phone, otp) }
        // The result's toString is the failure message, so a refused code shows what came back.
        assertTrue(verified.toString(), verified is AccountApiResult.Success && verified.data.isValid)

        // The sent code is passed again here, and it comes first in the argument list, ahead of
        // phone, password and name.
        val created = await { repository.createAccount(otp, phone, password, "Mei", null) }
        assertTrue(created.toString(), created is AccountApiResult.Success)
        assertNotNull((created as AccountApiResult.Success).data.accountId)
    }
}
