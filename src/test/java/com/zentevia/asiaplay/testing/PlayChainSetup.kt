package com.zentevia.asiaplay.testing

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.os.Looper
import android.telephony.TelephonyManager
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import com.zentevia.asiaplay.AccessTokenManager
import com.zentevia.asiaplay.accountflow.data.AccountFlowRepositoryImpl
import com.zentevia.asiaplay.accountflow.domain.PostLoginPipeline
import com.zentevia.asiaplay.backend.BackendServer
import com.zentevia.asiaplay.cloud.ServiceGenerator
import com.zentevia.asiaplay.cloud.model.APIError
import com.zentevia.asiaplay.cloud.model.AccessToken
import com.zentevia.asiaplay.helper.ActivityGettable
import com.zentevia.asiaplay.helper.PaymentControl
import com.zentevia.asiaplay.helper.UserDeviceHelper
import com.zentevia.asiaplay.model.PaymentExecuteInfo
import com.zentevia.asiaplay.testing.MainLooperWait.waitFor
import com.zentevia.asiaplay.tool.LoginTool
import com.zentevia.asiaplay.tool.RecordTool
import java.time.Duration
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.launch
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo

/**
 * The steps the play-chain tests share: a member signed in through the app's own sign-in (which
 * keeps their tokens, then stores their account as the sign-in dialog's follow-up does), an
 * activity on Wi-Fi with this device registered, and a play request.
 */
object PlayChainSetup {
    fun signIn(phone: String, password: String, name: String) {
        LocalBackend.signUpAndSignIn(phone, password, name)
        // Waits for this sign-in's own answer: an earlier test's member's tokens can still be in
        // place, so LoginTool.isLogin may hold before this member's tokens are saved.
        val signedIn = AtomicBoolean(false)
        AccessTokenManager.loginWithPassword(RuntimeEnvironment.getApplication(), phone, password,
            object : AccessTokenManager.AccessTokenResponseCallback {
                override fun accessTokenObtain(accessToken: AccessToken) = signedIn.set(true)
                override fun accessTokenFail(err: APIError?, e: Throwable?) {}
            })
        waitFor { signedIn.get() && LoginTool.isLogin }
        // What the sign-in dialog runs next (AccountFlowDialog's RunPostLoginPipeline): getMe, the
        // account stored, the login events.
        // Its LoginEnsurer registers this device; the wait takes in that answer too, which would
        // otherwise come in a later test and store this device's id there. A stored id is sent
        // along, and one this backend does not know signs the member out to the sign-in dialog.
        RecordTool.setUserDeviceId("")
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val postLogin = host.get().lifecycleScope.launch {
            PostLoginPipeline(AccountFlowRepositoryImpl(host.get())).execute(host.get(), phone, Intent(), is3rdParty = false, isSignUp = false)
        }
        waitFor { postLogin.isCompleted && !RecordTool.getUserDeviceId().isNullOrEmpty() }
    }

    /** On Wi-Fi the player opens without the mobile-data warning; the device is registered. */
    fun onWifiWithDevice(activity: FragmentActivity) {
        shadowOf(activity.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)
        )
        // The start checks this device with the backend once its configuration has loaded
        // (RegionCallback); that check ends first, so that its answer does not cross this one.
        var quietSince = 0L
        val giveUpAt = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < giveUpAt && (quietSince == 0L || System.currentTimeMillis() - quietSince < 300)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            val running = ServiceGenerator.activeClients.toList().sumOf { it.dispatcher.runningCallsCount() }
            quietSince = if (running > 0) 0L else if (quietSince == 0L) System.currentTimeMillis() else quietSince
            Thread.sleep(10)
        }
        // A device id already stored (an earlier sign-in's) would end the wait before this
        // registration answers, and registering under another member's id signs this one out.
        RecordTool.setUserDeviceId("")
        UserDeviceHelper.registerCurrentDevice(activity)
        waitFor { !RecordTool.getUserDeviceId().isNullOrEmpty() }
    }

    /**
     * On the telecom's mobile network: its SIM, the device's network a validated cellular one (the
     * system tells the app's network callback), and the line the telecom's check names
     * (with the telco pass where [hamiPass]); BackendServer.telecomLine(null, false) takes it back.
     */
    fun onTelecomNetwork(line: String, hamiPass: Boolean) {
        BackendServer.telecomLine(line, hamiPass)
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.getSystemService(TelephonyManager::class.java)).setSimOperator("46692")
        val cellular = ShadowNetworkCapabilities.newInstance()
        shadowOf(cellular).addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
        shadowOf(cellular).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(cellular).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, cellular)
    }

    fun requestPlay(activity: FragmentActivity, id: String, type: String) =
        PaymentControl.Builder().build().requestPlayAsLiveData(object : ActivityGettable {
            override fun getContext2(): Context = activity
            override fun getActivity2(): FragmentActivity = activity
        }, PaymentExecuteInfo(id, type, null, null))

    fun <T> valueOf(data: LiveData<T>): T {
        waitFor { data.value != null }
        return data.value!!
    }
}
