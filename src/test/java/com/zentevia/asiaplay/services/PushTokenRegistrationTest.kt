/*
 * Signs a member up and in and records a device id. It then calls onNewToken directly on a created
 * MyFirebaseMessagingService and checks the token both in RecordTool and on the local backend for
 * that phone.
 */
package com.zentevia.asiaplay.services

import com.zentevia.asiaplay.backend.BackendServer
import com.zentevia.asiaplay.testing.LocalBackend
import com.zentevia.asiaplay.testing.MainLooperWait.waitFor
import com.zentevia.asiaplay.tool.RecordTool
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * A new push token on a signed-in device with a device id is stored and registered with the
 * backend for that member's device.
 */
@RunWith(RobolectricTestRunner::class)
class PushTokenRegistrationTest {

    @Test
    fun aNewTokenIsRegisteredForTheSignedInDevice() {
        val phone = "0944555666"
        LocalBackend.signUpAndSignIn(phone, "harbor-moth-18", "Chen")
        RecordTool.setUserDeviceId("device-on-record")
        val service = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()

        service.onNewToken("push-token-1")

        // The local store is checked right after the call with no wait, so it must be written
        // before onNewToken returns. Only the backend registration is waited for.
        assertEquals("push-token-1", RecordTool.getGCMRegisterId())
        waitFor { BackendServer.registrationIds(phone) == listOf("push-token-1") }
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
