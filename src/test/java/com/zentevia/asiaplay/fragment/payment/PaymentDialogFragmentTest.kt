package com.zentevia.asiaplay.fragment.payment

import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.accountflow.data.AccountApiResult
import com.zentevia.asiaplay.accountflow.data.AccountFlowRepositoryImpl
import com.zentevia.asiaplay.backend.BackendServer
import com.zentevia.asiaplay.cache.CommonCache
import com.zentevia.asiaplay.payment.adapter.PaymentMethodAdapter
import com.zentevia.asiaplay.storage.TokenKey
import com.zentevia.asiaplay.testing.LocalBackend
import com.zentevia.asiaplay.tool.RecordTool
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The payment dialog walks its steps against the stand-in backend: the preset plan is fetched and
 * chosen, the method page lists the plan's payment methods, and choosing Google Play there creates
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

    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue("no answer", done())
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    private fun <T> await(block: suspend () -> T): T {
        val result = CoroutineScope(Dispatchers.IO).async { block() }
        idleUntil { result.isCompleted }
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
        signIn(activity)
        CommonCache.getInstance().billingSupported = true

        val dialog = PaymentDialogFragment().apply { arguments = bundleOf("pricePlanId" to "plan-monthly") }
        dialog.show(activity.supportFragmentManager, PaymentDialogFragment::class.java.name)

        // The plan step takes the preset plan; the method page comes up with the plan's methods.
        idleUntil { dialog.isAdded && dialog.childFragmentManager.findFragmentByTag(PaymentMethodFragment::class.java.name)?.view != null }
        val page = dialog.childFragmentManager.findFragmentByTag(PaymentMethodFragment::class.java.name) as PaymentMethodFragment
        assertEquals("plan-monthly", page.pricePlan!!.id)
        val methods = page.requireView().findViewById<RecyclerView>(R.id.method_container).adapter as PaymentMethodAdapter
        val group = page.pricePlan!!.paymentGroups!![0]
        methods.selectMethod(group, group.methods!!.first { it!!.code == "GOOGLE_IAP" }!!)
        page.requireView().findViewById<TextView>(R.id.next_button).performClick()

        // The order is made, billing answers unavailable, and the dialog tells the user.
        idleUntil { alert() != null }
        val message = alert()!!.findViewById<TextView>(android.R.id.message)!!
        assertEquals(activity.getString(R.string.payment_google_iap_warning), message.text.toString())
        val paymentContext = dialog.getPaymentManager().getCurrentContext()!!
        assertNotNull(paymentContext.orderId)
        assertNull(paymentContext.purchase)
    }
}
