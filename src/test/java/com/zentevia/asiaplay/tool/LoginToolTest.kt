package com.zentevia.asiaplay.tool

import com.zentevia.asiaplay.accountflow.data.AccountApiResult
import com.zentevia.asiaplay.accountflow.data.AccountFlowRepositoryImpl
import com.zentevia.asiaplay.backend.BackendServer
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import com.zentevia.asiaplay.cloud.model3.GqlDevice
import com.zentevia.asiaplay.helper.DeviceNotificationAPIService
import com.zentevia.asiaplay.testing.LocalBackend
import com.zentevia.asiaplay.testing.PlayChainSetup
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.atomic.AtomicInteger
import com.zentevia.asiaplay.testing.MainLooperWait.waitFor

/**
 * The login state through the app's own token store, against the stand-in backend: a password
 * sign-in makes LoginTool report a login, and logging out leaves it on the guest token it fetches,
 * which is no login, before the completion action runs; a sign-out the member confirms deletes this
 * device from their account.
 */
@RunWith(RobolectricTestRunner::class)
class LoginToolTest {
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
        val result = CoroutineScope(Dispatchers.IO).async { block() }
        waitFor { result.isCompleted }
        return result.getCompleted()
    }

    @Test
    fun signInThenLogOut() {
        val app = RuntimeEnvironment.getApplication()
        val phone = "0933444555"
        val password = "harbour-31"
        val repository = AccountFlowRepositoryImpl(app)
        assertTrue(await { repository.requestSignupOtp(phone) } is AccountApiResult.Success)
        val otp = BackendServer.lastOtp(phone)
        assertTrue(await { repository.createAccount(otp, phone, password, "Lin", null) } is AccountApiResult.Success)
        assertFalse(LoginTool.isLogin)

        val signedIn = await { repository.loginWithPassword(phone, password) }
        assertTrue(signedIn.toString(), signedIn is AccountApiResult.Success)
        assertTrue(LoginTool.isLogin)
        assertTrue(LoginTool.isMobileLogin)

        val completed = AtomicInteger()
        LoginTool.logOut(app, { completed.incrementAndGet() }, false, false, false)
        assertFalse(LoginTool.isLogin)
        waitFor { completed.get() > 0 }
        assertEquals(1, completed.get())
        assertFalse(LoginTool.isLogin)
        assertTrue(RecordTool.getAccessToken().isNotEmpty())
    }

    /**
     * Signing out as the side menu's confirmation does deletes this device from the member's
     * account: signed in again, the member has just the device this sign-in registered.
     */
    @Test
    fun signingOutDeletesThisDevice() {
        PlayChainSetup.signIn("0933444556", "harbour-32", "Ko")
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        (LoginTool.showLogoutConfirmDialog(activity, null) as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor { !LoginTool.isLogin }

        PlayChainSetup.signIn("0933444556", "harbour-32", "Ko")
        waitFor {
            var devices: List<GqlDevice>? = null
            DeviceNotificationAPIService.getDevices(activity, object : DeviceNotificationAPIService.DeviceListResultCallback {
                override fun onDevicesLoaded(deviceList: List<GqlDevice>?) { devices = deviceList.orEmpty() }
                override fun onError() {}
            })
            waitFor { devices != null }
            devices!!.size == 1
        }
    }
}
