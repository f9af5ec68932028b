/*
 * Places a real order on the local backend, then drives MyPlanDetailFragment over it in a
 * Robolectric FragmentActivity. The order is created by a raw OkHttp POST to /payment, authorized
 * with the signed-in member's access token. It is read back as a GqlOrder through
 * PaymentApiHelper.fetchOrder and handed to the fragment as its "order" argument. Cancelling goes
 * through the fragment's own confirmation AlertDialog, which is reached through ShadowDialog.
 */
package com.zentevia.asiaplay.fragment

import android.content.DialogInterface
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.cloud.constants.ApiHostEnvironment
import com.zentevia.asiaplay.cloud.model3.GqlOrder
import com.zentevia.asiaplay.payment.PaymentApiHelper
import com.zentevia.asiaplay.testing.LocalBackend
import com.zentevia.asiaplay.testing.MainLooperWait.waitFor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import unnamed.ApiHeaderProvider

/**
 * The member's plan page: it shows the member's monthly-pass order with its payment method and,
 * once the member confirms cancelling its renewal, the stand-in backend's cancel date instead of the cancel button.
 */
@RunWith(RobolectricTestRunner::class)
class MyPlanDetailFragmentTest {

    @Test
    fun showsThePlanAndCancelsItsRenewal() {
        LocalBackend.signUpAndSignIn("0911000517", "harbour-gate-17", "Lin")
        // Setup only: the member starts a monthly-pass order.
        val base = System.getProperty(ApiHostEnvironment.LOCAL_BACKEND_PROPERTY)
        // The page later shows this plan as "Monthly pass" and this payment method as "Credit card
        // on the web".
        val body = """{"pricePlanId": "plan-monthly", "paymentMethodId": "pm-web"}"""
            .toRequestBody("application/json".toMediaType())
        val orderId = OkHttpClient().newCall(
            Request.Builder().url("$base/payment")
                .header("Authorization", "Bearer " + ApiHeaderProvider.INSTANCE.accessToken)
                .post(body).build()
        ).execute().use { response ->
            val text = response.body!!.string()
            // The response text is the failure message, so a refused order shows the backend's
            // reply.
            assertTrue(text, response.isSuccessful)
            // Accepts the id either wrapped or bare: {"data":{"orderId":"x"}} and {"orderId":"x"}
            // both yield "x".
            JSONObject(text).let { it.optJSONObject("data") ?: it }.getString("orderId")
        }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var order: GqlOrder? = null
        // The result arrives through a callback, so the wait below blocks until the order has been
        // assigned.
        PaymentApiHelper.fetchOrder(activity, orderId) { order = it }
        waitFor { order != null }

        val fragment = MyPlanDetailFragment()
        // Set before commitNow, which builds the view synchronously, so the labels asserted next
        // can come from this order.
        fragment.arguments = Bundle().apply { putParcelable("order", order) }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val view = fragment.requireView()
        assertEquals("Monthly pass", view.findViewById<TextView>(R.id.orderPlan).text.toString())
        assertEquals("Credit card on the web", view.findViewById<TextView>(R.id.paymentMethod).text.toString())

        val cancelPlan = view.findViewById<TextView>(R.id.cancelPlan)
        assertTrue(cancelPlan.isEnabled)
        cancelPlan.performClick()
        // getLatestDialog returns the most recently shown dialog; the cast assumes that the click
        // has just opened the confirmation.
        val confirm = ShadowDialog.getLatestDialog() as AlertDialog
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // The button disables itself only after the backend answers. Its text is then checked only
        // for being non-empty, since the date it shows comes from the backend.
        waitFor { !cancelPlan.isEnabled }
        assertFalse(cancelPlan.text.isNullOrEmpty())
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = LocalBackend.start()

        @AfterClass
        @JvmStatic
        fun stopBackend() = LocalBackend.stop()
    }
}
