package com.zentevia.asiaplay.hami

import android.widget.TextView
import com.zentevia.asiaplay.MyProfileCacheStore
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.backend.BackendServer
import com.zentevia.asiaplay.cloud.ServiceGenerator
import com.zentevia.asiaplay.cloud.apiservice.PartnerApiService
import com.zentevia.asiaplay.cloud.model.HamiUserInfo
import com.zentevia.asiaplay.cloud.utils.RequestBodyResponseBodyProcessor
import com.zentevia.asiaplay.dialog.HamiReminderDialog
import com.zentevia.asiaplay.event.LoginWithMeEvent
import com.zentevia.asiaplay.event.LogoutEvent
import com.zentevia.asiaplay.fragment.payment.PaymentDialogFragment
import com.zentevia.asiaplay.testing.HomeLauncher
import com.zentevia.asiaplay.testing.LocalBackend
import com.zentevia.asiaplay.testing.MainLooperWait.waitFor
import com.zentevia.asiaplay.testing.PlayChainSetup
import com.zentevia.asiaplay.tool.RecordTool
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The Hami pass checks the home runs for a member in Taiwan when they log in. Off the telecom's
 * mobile network they go by the pass record the backend keeps: an active pass gains a credit at each
 * login (a logout lets the next one check again), an ended one is told once. On it the telecom names
 * the member's line: a line with the pass activates it and welcomes a member with no orders, a line
 * without the pass ends the member's pass and offers the plans.
 */
@RunWith(RobolectricTestRunner::class)
class HamiProcessorTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = LocalBackend.start()

        @AfterClass
        @JvmStatic
        fun stopBackend() = LocalBackend.stop()
    }

    private val partners get() = ServiceGenerator.createService(PartnerApiService::class.java)

    /** A Taiwan member whose pass the telecom's answer activated (and, if [ended], later deactivated). */
    private fun memberWithPass(phone: String, ended: Boolean) {
        RecordTool.setTerritoryIsoCode("TW")
        PlayChainSetup.signIn(phone, "paddy-field-4", "Lin")
        val answer = RequestBodyResponseBodyProcessor.buildJsonRequestBody("transId", "t-$phone", "subType", "1", "subNo", phone, "sac", "sac-1")
        partners.activateHamiPass(answer).execute()
        if (ended) partners.deactivateHamiPass(answer).execute()
    }

    @After
    fun offTheTelecomNetwork() {
        BackendServer.telecomLine(null, false)
    }

    private fun pass(): HamiUserInfo =
        HamiUserInfo.parseJsonData(JSONObject(partners.getHamiUserInfo().execute().body()!!.string()).getJSONObject("data"))

    @Test
    fun anActivePassGainsACreditWhenTheMemberLogsIn() {
        memberWithPass("0911000761", ended = false)
        HomeLauncher.launch()

        // As the sign-in's follow-up (PostLoginPipeline) posts it.
        EventBus.getDefault().post(LoginWithMeEvent(MyProfileCacheStore.getInstance().me))

        waitFor { pass().hamiPassCredit == 1 }
        waitFor { HamiProcessor.getInstance().isHamiUserEnabled }
    }

    @Test
    fun aLogoutLetsTheNextLoginCheckThePassAgain() {
        memberWithPass("0911000763", ended = false)
        HomeLauncher.launch()
        EventBus.getDefault().post(LoginWithMeEvent(MyProfileCacheStore.getInstance().me))
        waitFor { pass().hamiPassCredit == 1 }

        // As LoginTool.logOut posts it; the member then logs in again.
        EventBus.getDefault().post(LogoutEvent())
        assertFalse(HamiProcessor.getInstance().isHamiUserEnabled)
        EventBus.getDefault().post(LoginWithMeEvent(MyProfileCacheStore.getInstance().me))

        waitFor { pass().hamiPassCredit == 2 }
    }

    @Test
    fun aLineThatLostThePassEndsItAndOffersThePlans() {
        memberWithPass("0911000764", ended = false)
        PlayChainSetup.onTelecomNetwork("0911000764", hamiPass = false)
        val activity = HomeLauncher.launch()

        EventBus.getDefault().post(LoginWithMeEvent(MyProfileCacheStore.getInstance().me))

        waitFor { activity.supportFragmentManager.findFragmentByTag(HamiReminderDialog::class.java.name)?.view != null }
        assertEquals("inactive", pass().status)
        val reminder = activity.supportFragmentManager.findFragmentByTag(HamiReminderDialog::class.java.name)!!.requireView()
        assertEquals(activity.getString(R.string.HamiPass_Popup_NoLongerFreeMember), reminder.findViewById<TextView>(android.R.id.text1).text.toString())
        val upgrade = reminder.findViewById<TextView>(android.R.id.button1)
        assertEquals(activity.getString(R.string.upgrade_request_button), upgrade.text.toString())
        upgrade.performClick()
        waitFor { activity.supportFragmentManager.findFragmentByTag(PaymentDialogFragment::class.java.name) != null }
    }

    @Test
    fun aMemberWhoseLineHasThePassAndNoOrdersIsWelcomed() {
        RecordTool.setTerritoryIsoCode("TW")
        PlayChainSetup.onTelecomNetwork("0911000765", hamiPass = true)
        val activity = HomeLauncher.launch()
        // The member signs in with the home up; the telecom's check activates their pass.
        PlayChainSetup.signIn("0911000765", "paddy-field-4", "Lin")
        EventBus.getDefault().post(LoginWithMeEvent(MyProfileCacheStore.getInstance().me))

        waitFor { activity.supportFragmentManager.findFragmentByTag(HamiReminderDialog::class.java.name)?.view != null }
        val reminder = activity.supportFragmentManager.findFragmentByTag(HamiReminderDialog::class.java.name)!!.requireView()
        assertEquals(activity.getString(R.string.HamiPass_Popup_FirstTimeSubscriber, ""),
            reminder.findViewById<TextView>(android.R.id.text1).text.toString())
    }

    @Test
    fun anEndedPassIsToldOnceAndFlaggedSo() {
        memberWithPass("0911000762", ended = true)
        val activity = HomeLauncher.launch()

        EventBus.getDefault().post(LoginWithMeEvent(MyProfileCacheStore.getInstance().me))

        waitFor { activity.supportFragmentManager.findFragmentByTag(HamiReminderDialog::class.java.name)?.view != null }
        val reminder = activity.supportFragmentManager.findFragmentByTag(HamiReminderDialog::class.java.name)!!
        assertEquals(activity.getString(R.string.HamiPass_Popup_UnknownFreeMember),
            reminder.requireView().findViewById<TextView>(android.R.id.text1).text.toString())
        waitFor { pass().inactiveFlag == 1 }
        assertEquals(0, pass().hamiPassCredit)
    }
}
