/*
 * Signs a new member up against the local backend and sets PIN 1234 through the new-PIN view
 * model. It then tries twice to turn control off through the input-PIN view model, first with a
 * wrong PIN. Both view models share one repository. Each result is read by pumping the main looper
 * until the relevant LiveData holds a value.
 */
package com.zentevia.asiaplay.viewmodel

import android.os.Looper
import androidx.lifecycle.LiveData
import com.zentevia.asiaplay.cloud.model3.type.ParentalControlStatus
import com.zentevia.asiaplay.repository.ParentalControlActionType
import com.zentevia.asiaplay.repository.ParentalControlErrorInfo
import com.zentevia.asiaplay.repository.ParentalControlErrorType
import com.zentevia.asiaplay.repository.ParentalRepository
import com.zentevia.asiaplay.testing.LocalBackend
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The parental-control job: a member sets a PIN, a wrong PIN is refused, the right one turns control off. */
@RunWith(RobolectricTestRunner::class)
class ParentalPinViewModelTest {

    @Test
    fun wrongPinIsRefusedAndTheSetPinTurnsControlOff() {
        val phone = "0911000555"
        val password = "lantern-walk-55"
        LocalBackend.signUpAndSignIn(phone, password, "Mei")

        val repository = ParentalRepository(RuntimeEnvironment.getApplication())
        val newPin = ParentalNewPinViewModel(repository)
        // The same PIN is given twice, as entry and confirmation; the remaining arguments are
        // passed as null.
        newPin.setupPinCode("1234", "1234", null, null, null, null)
        assertEquals(ParentalControlStatus.ENABLED, await(newPin.getSetupPinResult()).status)

        val inputPin = ParentalInputPinViewModel(repository)
        // 9999 differs from the set 1234, so the error LiveData must carry the disable action
        // together with the invalid-PIN type.
        inputPin.disableParentalControl("9999")
        assertEquals(
            ParentalControlErrorInfo(ParentalControlActionType.DISABLE_PARENTAL_CONTROL, ParentalControlErrorType.INVALID_PIN_CODE),
            await(inputPin.getErrorInfo())
        )
        inputPin.disableParentalControl("1234")
        assertEquals(ParentalControlStatus.DISABLED, await(inputPin.getUpdateResult()).status)
    }

    /** Runs the main looper until the view model posts a value. */
    private fun <T> await(data: LiveData<T>): T {
        // A 20-second cap turns a value that never arrives into the AssertionError below instead
        // of a hung test. Each pass sleeps 10 ms so background replies can land, then runs the
        // tasks posted to the main looper.
        val deadline = System.currentTimeMillis() + 20_000
        while (data.value == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // Each LiveData here is awaited once; a value already present would be returned at once,
        // without waiting.
        return data.value ?: throw AssertionError("no value posted")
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
