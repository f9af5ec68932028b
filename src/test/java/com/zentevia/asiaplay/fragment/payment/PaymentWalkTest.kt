package com.zentevia.asiaplay.fragment.payment

import android.content.DialogInterface
import android.content.Intent
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.facebook.FacebookSdk
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.accountflow.data.AccountApiResult
import com.zentevia.asiaplay.accountflow.data.AccountFlowRepositoryImpl
import com.zentevia.asiaplay.accountflow.ui.AccountFlowDialog
import com.zentevia.asiaplay.backend.BackendServer
import com.zentevia.asiaplay.cloud.model3.GqlPricePlanTubePackage
import com.zentevia.asiaplay.cloud.model3.type.GqlOrderStatus
import com.zentevia.asiaplay.fragment.payment.plancard2025.PaymentPlanTubePackageFragment
import com.zentevia.asiaplay.payment.adapter.PaymentMethodAdapter
import com.zentevia.asiaplay.storage.TokenKey
import com.zentevia.asiaplay.testing.LocalBackend
import com.zentevia.asiaplay.testing.MainLooperWait.await
import com.zentevia.asiaplay.testing.MainLooperWait.waitFor
import com.zentevia.asiaplay.testing.PlayServicesOnDevice
import com.zentevia.asiaplay.tool.RecordTool
import java.util.concurrent.Executors
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * The payment dialog's whole walk against the stand-in backend, on a device with Play services (the
 * app asks at its start whether it pays through Google Play): the plan page shows the backend's
 * plans and one is chosen, the method page lists its methods, Google Play creates the order and
 * asks billing, which answers unavailable, and the dialog says so. The web method then creates
 * another order, its payment page reports the payment failed, and the order confirmation page
 * shows the order as failed. Nothing is bought; its OK closes the dialog. Signed out, choosing a plan
 * makes no order and leads to sign-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlayServicesOnDevice::class])
class PaymentWalkTest {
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
    }

    private fun signIn(activity: FragmentActivity, phone: String = "0911444555") {
        val password = "oolong-hill-7"
        val repository = AccountFlowRepositoryImpl(activity.application)
        assertTrue(await { repository.requestSignupOtp(phone) } is AccountApiResult.Success)
        assertTrue(await { repository.createAccount(BackendServer.lastOtp(phone), phone, password, "Chen", null) } is AccountApiResult.Success)
        assertTrue(await { repository.loginWithPassword(phone, password) } is AccountApiResult.Success)
        // The account is stored as the sign-in's follow-up stores it (PostLoginPipeline).
        RecordTool.setUserAccountData((await { repository.getMe() } as AccountApiResult.Success).data)
    }

    private fun alert() = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().lastOrNull { it.isShowing }

    private fun chooseMethod(page: PaymentMethodFragment, code: String) {
        val methods = page.requireView().findViewById<RecyclerView>(R.id.method_container).adapter as PaymentMethodAdapter
        val group = page.pricePlan!!.paymentGroups!![0]
        methods.selectMethod(group, group.methods!!.first { it!!.code == code }!!)
        page.requireView().findViewById<TextView>(R.id.next_button).performClick()
    }

    /** A host activity, with the Facebook SDK started as its provider would on a device. */
    private fun hostActivity(): FragmentActivity {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // This build has no Facebook id, so the SDK starts with a made-up one (the plan page
        // reports the checkout start to Facebook), its background work on an executor of its own.
        FacebookSdk.setApplicationId("000000000000000")
        FacebookSdk.setClientToken("test-client-token")
        FacebookSdk.setAutoLogAppEventsEnabled(false)
        FacebookSdk.setExecutor(Executors.newSingleThreadExecutor())
        @Suppress("DEPRECATION")
        FacebookSdk.sdkInitialize(activity.applicationContext)
        return activity
    }

    /** Opens the payment dialog and chooses the monthly pass among the plan page's cards of the backend's plans. */
    private fun openDialogAndChooseMonthlyPass(activity: FragmentActivity): PaymentDialogFragment {
        val dialog = PaymentDialogFragment()
        dialog.show(activity.supportFragmentManager, PaymentDialogFragment::class.java.name)
        val planPageTag = PaymentPlanTubePackageFragment::class.java.name
        waitFor { dialog.isAdded && dialog.childFragmentManager.findFragmentByTag(planPageTag)?.view != null }
        val planPage = dialog.childFragmentManager.findFragmentByTag(planPageTag)!!
        val cards = planPage.requireView().findViewById<ViewGroup>(R.id.tubePackageContainer).getChildAt(0)
            .findViewById<ViewGroup>(R.id.planInfoList)
        val plans = planPage.requireArguments().getParcelable<GqlPricePlanTubePackage>("pricePlanTubePackage")!!.pricePlanTubes!![0]!!.pricePlans!!
        assertEquals(plans.size, cards.childCount)
        cards.getChildAt(plans.indexOfFirst { it!!.id == "plan-monthly" }).performClick()
        return dialog
    }

    @Test
    fun planMethodBillingUnavailableThenFailedWebPaymentOnTheConfirmPage() {
        val activity = hostActivity()
        signIn(activity)
        val dialog = openDialogAndChooseMonthlyPass(activity)

        // Method: Google Play makes an order and asks billing, which is unavailable here.
        val methodTag = PaymentMethodFragment::class.java.name
        waitFor { dialog.childFragmentManager.findFragmentByTag(methodTag)?.view != null }
        val methodPage = dialog.childFragmentManager.findFragmentByTag(methodTag) as PaymentMethodFragment
        assertEquals("plan-monthly", methodPage.pricePlan!!.id)
        chooseMethod(methodPage, "GOOGLE_IAP")
        waitFor { alert() != null }
        val billingAlert = alert()!!
        assertEquals(activity.getString(R.string.payment_google_iap_warning),
            billingAlert.findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertNull(dialog.getPaymentManager().getCurrentContext()!!.purchase)
        billingAlert.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { alert() == null }

        // The web method instead: its payment page opens on the order's payment link, and the
        // page reports through its bridge that the payment failed.
        chooseMethod(methodPage, "WEB")
        waitFor { dialog.childFragmentManager.findFragmentByTag(PaymentDetailFragment::class.java.name)?.view != null }
        val detailPage = dialog.childFragmentManager.findFragmentByTag(PaymentDetailFragment::class.java.name)!!
        val webView = detailPage.requireView().findViewById<WebView>(R.id.payment_detail_web_view)
        val orderId = dialog.getPaymentManager().getCurrentContext()!!.orderId!!
        assertTrue(shadowOf(webView).lastLoadedUrl.endsWith("/portal/payment/$orderId"))
        (shadowOf(webView).getJavascriptInterface("Android") as PaymentDetailFragment.PaymentJsBridge)
            .onPayResult("{\"status\":\"FAIL\",\"orderId\":\"$orderId\"}")

        // Confirmation: the backend's order, still pending, shown as a failed transaction.
        val confirmTag = OrderConfirmFragment::class.java.name
        waitFor { (dialog.childFragmentManager.findFragmentByTag(confirmTag) as OrderConfirmFragment?)?.order != null }
        val confirmPage = dialog.childFragmentManager.findFragmentByTag(confirmTag) as OrderConfirmFragment
        assertEquals(orderId, confirmPage.order!!.id)
        assertNotEquals(GqlOrderStatus.ACTIVE, confirmPage.order!!.status)
        val view = confirmPage.requireView()
        assertEquals(activity.getString(R.string.payment_transaction_failed), view.findViewById<TextView>(R.id.transaction_result).text.toString())
        val ok = view.findViewById<TextView>(R.id.prefer_button)
        assertEquals(activity.getString(R.string.payment_ok), ok.text.toString())
        ok.performClick()
        waitFor { !dialog.isAdded }
    }

    /**
     * The web payment page's next button, pressed before the page reports: the member goes on to
     * the confirmation of the order the payment took, as the backend has it (unpaid here).
     */
    @Test
    fun theWebPagesNextButtonGoesOnWithTheOrder() {
        val activity = hostActivity()
        signIn(activity, "0911444556")
        val dialog = openDialogAndChooseMonthlyPass(activity)
        val methodTag = PaymentMethodFragment::class.java.name
        waitFor { dialog.childFragmentManager.findFragmentByTag(methodTag)?.view != null }
        chooseMethod(dialog.childFragmentManager.findFragmentByTag(methodTag) as PaymentMethodFragment, "WEB")
        waitFor { dialog.childFragmentManager.findFragmentByTag(PaymentDetailFragment::class.java.name)?.view != null }
        val next = dialog.childFragmentManager.findFragmentByTag(PaymentDetailFragment::class.java.name)!!.requireView()
            .findViewById<TextView>(R.id.next_button)
        assertEquals(activity.getString(R.string.payment_next), next.text.toString())

        next.performClick()

        val confirmTag = OrderConfirmFragment::class.java.name
        waitFor { (dialog.childFragmentManager.findFragmentByTag(confirmTag) as OrderConfirmFragment?)?.order != null }
        assertEquals(dialog.getPaymentManager().getCurrentContext()!!.orderId,
            (dialog.childFragmentManager.findFragmentByTag(confirmTag) as OrderConfirmFragment).order!!.id)
    }

    /**
     * The purchase check: a signed-out user who chooses a plan gets no order; the dialog closes and
     * sign-in opens, set to come back to payment for that plan.
     */
    @Test
    fun signedOutPlanChoiceGoesToSignInWithoutAnOrder() {
        val activity = hostActivity()
        val dialog = openDialogAndChooseMonthlyPass(activity)

        waitFor { activity.supportFragmentManager.fragments.any { it is AccountFlowDialog } && !dialog.isAdded }
        val signIn = activity.supportFragmentManager.fragments.first { it is AccountFlowDialog }
        assertEquals("plan-monthly", signIn.requireArguments().getParcelable<Intent>("extra_pending_intent")!!.getStringExtra("pricePlanId"))
        assertNull(dialog.getPaymentManager().getCurrentContext()!!.orderId)
    }
}
