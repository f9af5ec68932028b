/*
 * Runs a partner web sign-in end to end under Robolectric. The provider's launcher is registered
 * on a host activity, and signIn is started and suspends once it launches the partner page for a
 * result. The page is built from that intent, and its JavaScript bridge is invoked directly. The
 * page's result is then handed back to the host, whose launcher callback resumes the suspended
 * sign-in. The launcher must be set before signIn, and the result must be delivered before the
 * Deferred is read.
 */
package com.zentevia.asiaplay.accountflow.domain

import android.app.Activity
import android.webkit.WebView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.accountflow.domain.provider.PartnerConfig
import com.zentevia.asiaplay.accountflow.domain.provider.PartnerWebSignInProvider
import com.zentevia.asiaplay.accountflow.domain.provider.ThirdPartyCredentialResult
import com.zentevia.asiaplay.accountflow.model.ThirdPartyProviderType
import com.zentevia.asiaplay.activity.SignUpPartnerWebActivity
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Partner sign-in: the provider opens the partner sign-up page at the partner's login URL, the
 * page's script hands back a device code, and the pending sign-in ends with it as the credential.
 */
@RunWith(RobolectricTestRunner::class)
class PartnerWebSignInProviderTest {

    @OptIn(DelicateCoroutinesApi::class, ExperimentalCoroutinesApi::class)
    @Test
    fun partnerPageDeviceCodeBecomesTheCredential() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val provider = PartnerWebSignInProvider(
            PartnerConfig(ThirdPartyProviderType.PARTNER_INDIHOME, "http://127.0.0.1/partner/login")
        )
        // The registry callback forwards the result code and data to the provider; this is the
        // only route by which the pending signIn resumes.
        provider.launcher = host.activityResultRegistry.register(
            "partner", ActivityResultContracts.StartActivityForResult()
        ) { result -> provider.onActivityResult(result.resultCode, result.data) }

        // With Unconfined and UNDISPATCHED, signIn runs on the test thread up to its first
        // suspension, so the activity start is already recorded when the next line reads it.
        val signIn = GlobalScope.async(Dispatchers.Unconfined, CoroutineStart.UNDISPATCHED) { provider.signIn(host) }

        // This takes the intent the provider started for a result, and the partner page is built
        // from that same intent.
        val started = shadowOf(host).nextStartedActivityForResult
        val page = Robolectric.buildActivity(SignUpPartnerWebActivity::class.java, started.intent).setup().get()
        val webView = page.findViewById<WebView>(R.id.signup_webview_page)
        val loaded = shadowOf(webView).lastLoadedUrl
        // The loaded URL is the failure message; the check needs both the partner login prefix and
        // a ref=app parameter.
        assertTrue(loaded, loaded.startsWith("http://127.0.0.1/partner/login") && loaded.contains("ref=app"))

        // The partner page's script reports the device code through the "ZENTEVIA" bridge.
        val bridge = shadowOf(webView).getJavascriptInterface("ZENTEVIA")
        // The bridge object's class is not typed here, so its method is found by name and called
        // with one String argument.
        bridge.javaClass.getMethod("onActivationCodeResponse", String::class.java).invoke(bridge, "DEVICE-7")

        val pageShadow = shadowOf(page)
        // Receiving the code makes the page finish itself with RESULT_OK.
        assertTrue(page.isFinishing)
        assertEquals(Activity.RESULT_OK, pageShadow.resultCode)
        // Robolectric does not return results on its own; receiveResult passes the page's code and
        // intent to the host's registry, which calls the launcher callback.
        shadowOf(host).receiveResult(started.intent, pageShadow.resultCode, pageShadow.resultIntent)

        // getCompleted only works because the sign-in has already finished; Success is compared by
        // value with the code sent through the bridge.
        assertEquals(ThirdPartyCredentialResult.Success("DEVICE-7"), signIn.getCompleted())
    }
}
