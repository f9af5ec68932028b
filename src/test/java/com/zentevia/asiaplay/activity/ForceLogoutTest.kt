/*
 * A member is signed in before the home is built, and the messaging service is created without
 * binding so that onMessageReceived is called directly with a FORCE_LOGOUT action. The push's data
 * carries the alert and the action as JSON strings. The checks follow the call with no wait, so
 * the sign-out and the dialog must both happen within onMessageReceived. The dialog's message is
 * compared with the string resource, not with the push body.
 */
package com.zentevia.asiaplay.activity

import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.firebase.messaging.RemoteMessage
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.services.MyFirebaseMessagingService
import com.zentevia.asiaplay.testing.LocalBackend
import com.zentevia.asiaplay.testing.PlayChainSetup
import com.zentevia.asiaplay.tool.LoginTool
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/**
 * Signed out by another device: a force-logout push that arrives while the home is in front ends
 * the member's session and tells them why.
 */
@RunWith(RobolectricTestRunner::class)
class ForceLogoutTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = LocalBackend.start()

        @AfterClass
        @JvmStatic
        fun stopBackend() = LocalBackend.stop()
    }

    @Test
    fun aForceLogoutPushOnTheHomeSignsTheMemberOut() {
        PlayChainSetup.signIn("0911000888", "green-kettle-5", "Wen")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // This precondition makes the later false meaningful.
        assertTrue(LoginTool.isLogin)

        Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()
            .onMessageReceived(
                RemoteMessage.Builder("sender@fcm.googleapis.com")
                    .addData("alert", "{\"title\":\"Signed out\",\"body\":\"Another device signed in\"}")
                    .addData("action", "{\"type\":\"FORCE_LOGOUT\"}")
                    .build()
            )

        assertFalse(LoginTool.isLogin)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        // The expected text comes from the app's resources, so the push's own body text is not
        // what is shown.
        assertEquals(activity.getString(R.string.DeviceManagement_Device_BeLoggedOut_Push_Desc),
            dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
    }
}
