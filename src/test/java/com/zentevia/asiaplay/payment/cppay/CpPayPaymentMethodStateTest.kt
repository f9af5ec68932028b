/*
 * Walks the CpPay payment flow from plan choice to the Google Play method against the local
 * backend, with the PlayServicesOnDevice shadow reporting Play services as present. signUpAndLogIn
 * creates an account and stores its token and account id. The payment context is then started with
 * a listener that records each state class with its bundle in shown and each error code in errors.
 * Each proceedForward call is followed by waiting on the main looper until one of those lists
 * changes.
 */
package com.zentevia.asiaplay.payment.cppay

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.zentevia.asiaplay.backend.BackendServer
import com.zentevia.asiaplay.cloud.ServiceGenerator
import com.zentevia.asiaplay.cloud.apiparam.CreateAccountParams
import com.zentevia.asiaplay.cloud.apiparam.ObtainActivationTokenParams
import com.zentevia.asiaplay.cloud.apiservice.AccountApiService
import com.zentevia.asiaplay.cloud.apiservice.OAuthApiService
import com.zentevia.asiaplay.cloud.model3.GqlPaymentMethod
import com.zentevia.asiaplay.cloud.model3.GqlPricePlan
import com.zentevia.asiaplay.payment.PaymentContext
import com.zentevia.asiaplay.payment.PaymentMethodState
import com.zentevia.asiaplay.testing.LocalBackend
import com.zentevia.asiaplay.testing.MainLooperWait.waitFor
import com.zentevia.asiaplay.testing.PlayServicesOnDevice
import com.zentevia.asiaplay.tool.RecordTool
import org.json.JSONObject
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import unnamed.ApiHeaderProvider
import kotlin.reflect.KClass

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlayServicesOnDevice::class])
class CpPayPaymentMethodStateTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = LocalBackend.start()

        @AfterClass
        @JvmStatic
        fun stopBackend() = LocalBackend.stop()
    }

    /**
     * The listener fills this list in order. The assertions use shown.single(), so any second
     * state before the method step fails the test.
     */
    private val shown = mutableListOf<Pair<KClass<*>, Bundle?>>()
    private val errors = mutableListOf<String?>()

    /**
     * Uses the account and OAuth services directly: it requests an activation token, reads the OTP
     * the backend recorded for the phone, creates the account, then gets a password-grant token.
     * The token is handed to ApiHeaderProvider and the account id to RecordTool, which is
     * initialised first.
     */
    private fun signUpAndLogIn() {
        val phone = "0922333444"
        val password = "paper-lantern-7"
        val accounts = ServiceGenerator.createService(AccountApiService::class.java)
        assertTrue(accounts.obtainActivationToken(ObtainActivationTokenParams(phone)).execute().isSuccessful)
        val created = accounts.createAccount(CreateAccountParams.Builder(BackendServer.lastOtp(phone), phone, password).name("Lin").build()).execute()
        val token = ServiceGenerator.getOAuthService().getPasswordToken(OAuthApiService.GRANT_TYPE_PASSWORD, phone, password).execute().body()
        ApiHeaderProvider.INSTANCE.setAccessToken(token)
        RecordTool.init(ApplicationProvider.getApplicationContext())
        RecordTool.setUserAccountId(created.body()!!.data.accountId)
        assertEquals(created.body()!!.data.accountId, RecordTool.getUserAccountId())
    }

    /**
     * The plan step picks the preset plan, and on a device with Play services the method step offers
     * Google Play for it; here the billing client answers that billing is unavailable, so the order
     * stays unpaid, the walk never reaches confirmation and the method step reports it.
     */
    @Test
    fun googlePlayPurchaseStopsWhenBillingIsUnavailable() {
        signUpAndLogIn()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

        val context = CpPayPaymentContext.Builder().setActivity(activity).setPricePlanKey("plan-monthly").build()
        context.isLogin = true
        context.startStates(null, object : PaymentContext.PaymentStateListener {
            override fun onStateChanged(paymentState: KClass<*>, data: Bundle?) {
                shown += paymentState to data
            }

            override fun onStateError(paymentState: KClass<*>?, data: Bundle?, errorCode: String?, errorMessage: String?, errorResponse: JSONObject?) {
                errors += errorCode
            }
        }, null)

        // The plan step fetches the preset plan, selects it and moves on; the method step shows its payment methods.
        context.proceedForward(null)
        // Waiting on either list means an error from the plan step ends the wait and shows up in
        // the next assertion instead of as a timeout.
        waitFor { shown.isNotEmpty() || errors.isNotEmpty() }
        assertEquals(listOf<String?>(), errors)
        assertEquals("plan-monthly", context.pricePlan!!.id)
        assertEquals(PaymentMethodState::class, shown.single().first)
        // The method step's bundle carries the chosen plan under pricePlan. The first payment
        // group's methods must include one coded GOOGLE_IAP, or first throws
        // NoSuchElementException.
        val methods = shown.single().second!!.getParcelable<GqlPricePlan>("pricePlan")!!.paymentGroups!![0].methods!!
        val googlePlay: GqlPaymentMethod = methods.first { it.code == "GOOGLE_IAP" }

        // Choosing Google Play creates the order, then asks billing, which is unavailable here.
        context.proceedForward(Bundle().apply { putParcelable("paymentMethod", googlePlay) })
        waitFor { errors.isNotEmpty() }

        // After this step orderId is set but purchase is still null, and shown still holds only
        // the method step. So the flow created the order, then stopped with
        // BILLING_CONNECTION_ACCOUNT_FAILED and never reached confirmation.
        assertEquals(listOf("BILLING_CONNECTION_ACCOUNT_FAILED"), errors)
        assertNotNull(context.orderId)
        assertEquals(null, context.purchase)
        assertEquals(1, shown.size)
    }
}
