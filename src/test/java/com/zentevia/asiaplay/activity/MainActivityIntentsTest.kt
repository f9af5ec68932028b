package com.zentevia.asiaplay.activity

import android.content.Intent
import android.net.Uri
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.zentevia.asiaplay.MyProfileCacheStore
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.cloud.ServiceGenerator
import com.zentevia.asiaplay.cloud.apiparam.ObtainAccountSessionIdParams
import com.zentevia.asiaplay.cloud.apiservice.AccountApiService
import com.zentevia.asiaplay.cloud.apiservice.DeviceApiService
import com.zentevia.asiaplay.dialog.UnavailableRegionDialog
import com.zentevia.asiaplay.dialog.social.SocialInvitePopUpDialog
import com.zentevia.asiaplay.event.SocialShareReminderEvent
import com.zentevia.asiaplay.event.TerritoryNotPassLocalFoundEvent
import com.zentevia.asiaplay.fragment.social.PlaylistEditorFragment
import com.zentevia.asiaplay.testing.LocalBackend
import com.zentevia.asiaplay.testing.MainLooperWait.waitFor
import com.zentevia.asiaplay.testing.PlayChainSetup
import org.greenrobot.eventbus.EventBus
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/**
 * What MainActivity opens for outside requests: a tapped notification's intent, the social share
 * reminder, a device registration refused for the territory, a big screen's sign-in link.
 */
@RunWith(RobolectricTestRunner::class)
class MainActivityIntentsTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = LocalBackend.start()

        @AfterClass
        @JvmStatic
        fun stopBackend() = LocalBackend.stop()
    }

    @Test
    fun thePlaylistEditActionOpensThePlaylistEditorWithItsTitles() {
        PlayChainSetup.signIn("0911000812", "linen-kite-4", "Lan")
        MyProfileCacheStore.getInstance().loadMe(null, false, true)
        waitFor { MyProfileCacheStore.getInstance().me != null }
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
            .setAction("com.zentevia.asiaplay.action.PLAY_LIST_EDIT")
            .putStringArrayListExtra("extra_id_list", arrayListOf("movie-paper-kites"))
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()

        waitFor { activity.supportFragmentManager.fragments.any { it is PlaylistEditorFragment && it.isAdded } }
    }

    @Test
    fun theSocialShareReminderInvitesTheMemberToMakeAPlaylistOfTheTitle() {
        PlayChainSetup.signIn("0911000813", "linen-kite-5", "Hua")
        MyProfileCacheStore.getInstance().loadMe(null, false, true)
        waitFor { MyProfileCacheStore.getInstance().me != null }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        EventBus.getDefault().post(SocialShareReminderEvent("movie-paper-kites"))

        waitFor {
            val invite = activity.supportFragmentManager
                .findFragmentByTag(SocialInvitePopUpDialog::class.java.simpleName)
            invite?.isAdded == true && invite.arguments?.getString("programId") == "movie-paper-kites"
        }
    }

    @Test
    fun aDeviceRegistrationRefusedForTheTerritoryCoversTheAppWithTheRegionNotice() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        EventBus.getDefault().post(TerritoryNotPassLocalFoundEvent())

        waitFor { activity.supportFragmentManager.findFragmentByTag(UnavailableRegionDialog::class.java.name)?.isAdded == true }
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
}
