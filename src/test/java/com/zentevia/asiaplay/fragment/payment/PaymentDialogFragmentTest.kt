package com.zentevia.asiaplay.fragment.payment

import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.facebook.FacebookSdk
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.accountflow.data.AccountApiResult
import com.zentevia.asiaplay.accountflow.data.AccountFlowRepositoryImpl
import com.zentevia.asiaplay.backend.BackendServer
import com.zentevia.asiaplay.cache.CommonCache
import com.zentevia.asiaplay.cloud.model3.GqlPricePlanTubePackage
import com.zentevia.asiaplay.fragment.payment.plancard2025.PaymentPlanTubePackageFragment
import com.zentevia.asiaplay.payment.adapter.PaymentMethodAdapter
import com.zentevia.asiaplay.storage.TokenKey
import com.zentevia.asiaplay.testing.LocalBackend
import com.zentevia.asiaplay.tool.RecordTool
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import java.util.concurrent.Executors
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import com.zentevia.asiaplay.testing.MainLooperWait.waitFor

/**
 * The payment dialog walks its steps against the stand-in backend: the plan page shows the plans
 * the backend offers, one is chosen there, the method page lists the plan's payment methods, and choosing Google Play there creates
 * the order and asks billing, which answers that billing is unavailable here. Nothing is bought,
 * and the dialog says so with its Google Play alert.
 */
@RunWith(RobolectricTestRunner::class)
class PaymentDialogFragmentTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = LocalBackend.start()

        @AfterClass
        @JvmStatic
        fun stopBackend() = LocalBackend.stop()
    }

    /** The signed-in state lives in RecordTool's storage for the whole run; the other tests start signed out. */
    @After
    fun signOut() {
        RecordTool.removeKey(TokenKey.RefreshToken)
        CommonCache.getInstance().billingSupported = null
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    private fun <T> await(block: suspend () -> T): T {
        val result = CoroutineScope(Dispatchers.IO).async { block() }
        waitFor { result.isCompleted }
        return result.getCompleted()
    }

    private fun signIn(activity: FragmentActivity) {
        val phone = "0911222333"
        val password = "tea-garden-5"
        val repository = AccountFlowRepositoryImpl(activity.application)
        assertTrue(await { repository.requestSignupOtp(phone) } is AccountApiResult.Success)
        assertTrue(await { repository.createAccount(BackendServer.lastOtp(phone), phone, password, "Lin", null) } is AccountApiResult.Success)
        assertTrue(await { repository.loginWithPassword(phone, password) } is AccountApiResult.Success)
        // The account is stored as the sign-in's follow-up stores it (PostLoginPipeline).
        val me = await { repository.getMe() }
        RecordTool.setUserAccountData((me as AccountApiResult.Success).data)
        assertTrue(!RecordTool.getUserAccountId().isNullOrEmpty())
    }

    private fun alert() = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().lastOrNull { it.isShowing }

    @Test
    fun googlePlayPurchaseEndsInTheBillingAlert() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // On a device the Facebook SDK starts from its provider with the app's Facebook id before
        // the app runs; this build has no such id or provider, so the test starts it so, with a
        // made-up id (the plan page reports the checkout start to Facebook).
        FacebookSdk.setApplicationId("000000000000000")
        FacebookSdk.setClientToken("test-client-token")
        FacebookSdk.setAutoLogAppEventsEnabled(false)
        // Its own background work (settings fetches) stays off the shared AsyncTask pool other tests use.
        FacebookSdk.setExecutor(Executors.newSingleThreadExecutor())
        @Suppress("DEPRECATION")
        FacebookSdk.sdkInitialize(activity.applicationContext)
        signIn(activity)
        CommonCache.getInstance().billingSupported = true

        val dialog = PaymentDialogFragment()
        dialog.show(activity.supportFragmentManager, PaymentDialogFragment::class.java.name)

        // The plan page lists the backend's plans as cards; the monthly pass is chosen.
        val planPageTag = PaymentPlanTubePackageFragment::class.java.name
        waitFor { dialog.isAdded && dialog.childFragmentManager.findFragmentByTag(planPageTag)?.view != null }
        val planPage = dialog.childFragmentManager.findFragmentByTag(planPageTag)!!
        val tube = planPage.requireView().findViewById<ViewGroup>(R.id.tubePackageContainer).getChildAt(0)
        val cards = tube.findViewById<ViewGroup>(R.id.planInfoList)
        val plans = planPage.requireArguments().getParcelable<GqlPricePlanTubePackage>("pricePlanTubePackage")!!.pricePlanTubes!![0]!!.pricePlans!!
        assertEquals(plans.size, cards.childCount)
        val monthly = plans.indexOfFirst { it!!.id == "plan-monthly" }
        val card = cards.getChildAt(monthly)
        assertEquals(plans[monthly]!!.calculatedPrice!!.description,
            card.findViewById<TextView>(R.id.payment_plan_card_content_price).text.toString())
        card.performClick()

        // The method page comes up with the chosen plan's methods.
        waitFor { dialog.childFragmentManager.findFragmentByTag(PaymentMethodFragment::class.java.name)?.view != null }
        val page = dialog.childFragmentManager.findFragmentByTag(PaymentMethodFragment::class.java.name) as PaymentMethodFragment
        assertEquals("plan-monthly", page.pricePlan!!.id)
        val methods = page.requireView().findViewById<RecyclerView>(R.id.method_container).adapter as PaymentMethodAdapter
        val group = page.pricePlan!!.paymentGroups!![0]
        methods.selectMethod(group, group.methods!!.first { it!!.code == "GOOGLE_IAP" }!!)
        page.requireView().findViewById<TextView>(R.id.next_button).performClick()

        // The order is made, billing answers unavailable, and the dialog tells the user.
        waitFor { alert() != null }
        val message = alert()!!.findViewById<TextView>(android.R.id.message)!!
        assertEquals(activity.getString(R.string.payment_google_iap_warning), message.text.toString())
        val paymentContext = dialog.getPaymentManager().getCurrentContext()!!
        assertNotNull(paymentContext.orderId)
        assertNull(paymentContext.purchase)
    }
}
