package com.zentevia.asiaplay.activity

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.cloud.ServiceGenerator
import com.zentevia.asiaplay.cloud.apiparam.ObtainAccountSessionIdParams
import com.zentevia.asiaplay.cloud.apiservice.AccountApiService
import com.zentevia.asiaplay.cloud.apiservice.DeviceApiService
import com.zentevia.asiaplay.event.ManuallyLoginSuccessEvent
import com.zentevia.asiaplay.testing.HomeLauncher
import com.zentevia.asiaplay.testing.LocalBackend
import com.zentevia.asiaplay.testing.MainLooperWait.waitFor
import com.zentevia.asiaplay.testing.PlayChainSetup
import org.greenrobot.eventbus.EventBus
import org.junit.AfterClass
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * A big screen's sign-in link (its QR code) opened on the phone: MainActivity validates the
 * session, the member authorizes it, and the big screen gets its device code while the phone shows
 * no error.
 */
@RunWith(RobolectricTestRunner::class)
class TvLoginLinkTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = LocalBackend.start()

        @AfterClass
        @JvmStatic
        fun stopBackend() = LocalBackend.stop()
    }

    @Test
    fun aTvLoginLinkGrantsTheBigScreensSessionItsDeviceCodeOnceTheMemberConfirms() {
        // The big screen opens a session and shows it as a QR code; the member's phone opens its link.
        val sessionId = ServiceGenerator.createService(AccountApiService::class.java)
            .obtainAccountSessionId(ObtainAccountSessionIdParams("LOGIN")).execute().body()!!.data.sessionId
        PlayChainSetup.signIn("0911000814", "linen-kite-6", "Mei")
        val app = RuntimeEnvironment.getApplication()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.example.com/tw/tv-login?sessionId=$sessionId"))
            .setClass(app, MainActivity::class.java)
        Robolectric.buildActivity(MainActivity::class.java, link).setup()

        val confirm = app.getString(R.string.account_authorize_login_CTA)
        var authorize: AlertDialog? = null
        waitFor {
            authorize = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>()
                .firstOrNull { it.isShowing && it.getButton(AlertDialog.BUTTON_POSITIVE)?.text == confirm }
            authorize != null
        }
        authorize!!.getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        // The big screen, polling its session, now gets the device code to sign in with.
        val devices = ServiceGenerator.createService(DeviceApiService::class.java)
        waitFor { devices.obtainActiveDeviceCodeBySessionId(sessionId).execute().body()?.data?.deviceCode != null }
        // The phone takes the grant's answer as it reads it: no error dialog follows.
        repeat(50) { Thread.sleep(10); shadowOf(Looper.getMainLooper()).idle() }
        val failed = app.getString(R.string.account_commom_unexpected_support)
        assertFalse(ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>()
            .any { it.isShowing && it.findViewById<TextView>(android.R.id.message)?.text?.toString() == failed })
    }

    @Test
    fun aTvLoginLinkWithAnExpiredSessionTellsTheMemberTheCodeFailed() {
        PlayChainSetup.signIn("0911000815", "linen-kite-7", "Yu")
        val app = RuntimeEnvironment.getApplication()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.example.com/tw/tv-login?sessionId=expired1"))
            .setClass(app, MainActivity::class.java)
        Robolectric.buildActivity(MainActivity::class.java, link).setup()

        val failed = app.getString(R.string.account_authorize_qr_fail_desc, "110033")
        waitFor {
            ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>()
                .any { it.isShowing && it.findViewById<TextView>(android.R.id.message)?.text?.toString() == failed }
        }
    }

    @Test
    fun aTvLoginLinkHandedBackByASignInAsksTheMemberToAuthorizeThatSession() {
        val sessionId = ServiceGenerator.createService(AccountApiService::class.java)
            .obtainAccountSessionId(ObtainAccountSessionIdParams("LOGIN")).execute().body()!!.data.sessionId
        PlayChainSetup.signIn("0977110001", "linen-kite-8", "Lan")
        val app = RuntimeEnvironment.getApplication()
        HomeLauncher.launch()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.example.com/tw/tv-login?sessionId=$sessionId"))
            .setClass(app, MainActivity::class.java)

        // As the sign-in's follow-up posts it, with the link the guest opened before signing in.
        EventBus.getDefault().post(ManuallyLoginSuccessEvent(link))

        val confirm = app.getString(R.string.account_authorize_login_CTA)
        waitFor {
            ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>()
                .any { it.isShowing && it.getButton(AlertDialog.BUTTON_POSITIVE)?.text == confirm }
        }
    }
}
