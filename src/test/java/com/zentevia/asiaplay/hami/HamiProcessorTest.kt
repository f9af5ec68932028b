package com.zentevia.asiaplay.hami

import android.widget.TextView
import com.zentevia.asiaplay.MyProfileCacheStore
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.cloud.ServiceGenerator
import com.zentevia.asiaplay.cloud.apiservice.PartnerApiService
import com.zentevia.asiaplay.cloud.model.HamiUserInfo
import com.zentevia.asiaplay.cloud.utils.RequestBodyResponseBodyProcessor
import com.zentevia.asiaplay.dialog.HamiReminderDialog
import com.zentevia.asiaplay.event.LoginWithMeEvent
import com.zentevia.asiaplay.testing.HomeLauncher
import com.zentevia.asiaplay.testing.LocalBackend
import com.zentevia.asiaplay.testing.MainLooperWait.waitFor
import com.zentevia.asiaplay.testing.PlayChainSetup
import com.zentevia.asiaplay.tool.RecordTool
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The Hami pass checks the home runs for a member in Taiwan when they log in (off the telecom's
 * mobile network, so from the pass record the backend keeps): an active pass gains a credit, an
 * ended one is told once.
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
