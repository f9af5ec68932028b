/*
 * Creates an order on the local backend with a raw OkHttp POST, then opens OrderDetailFragment
 * given nothing but that order's id and checks the rows it lists. The argument is a
 * GqlOrderHistory built by Gson from {"id": ...}, so every other field is unset and the fragment
 * has to fetch the order's detail itself. The test polls the RecyclerView's adapter until rows
 * appear. It then fetches the same order separately to learn its order number, and lays out the
 * list so that its rows exist as views that texts can read.
 */
package com.zentevia.asiaplay.fragment

import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.cloud.constants.ApiHostEnvironment
import com.zentevia.asiaplay.cloud.model3.GqlOrder
import com.zentevia.asiaplay.cloud.model3.GqlOrderHistory
import com.zentevia.asiaplay.payment.PaymentApiHelper
import com.zentevia.asiaplay.testing.LocalBackend
import com.zentevia.asiaplay.testing.MainLooperWait
import com.zentevia.asiaplay.testing.texts
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.ApiHeaderProvider

/**
 * The order page (purchase history): a member's order, opened by its id, is fetched from the
 * stand-in backend and its detail rows are listed, its order number and its plan's description among them.
 */
@RunWith(RobolectricTestRunner::class)
class OrderDetailFragmentTest {

    @Test
    fun anOrderOpenedByIdListsItsDetail() {
        val phone = "0911000888"
        val password = "lantern-walk-88"
        LocalBackend.signUpAndSignIn(phone, password, "Mei")
        // Setup only: the member starts a monthly-plan order.
        val base = System.getProperty(ApiHostEnvironment.LOCAL_BACKEND_PROPERTY)
        // This plan's description is the text asserted at the end.
        val body = """{"pricePlanId": "plan-monthly", "paymentMethodId": "pm-web"}"""
            .toRequestBody("application/json".toMediaType())
        val orderId = OkHttpClient().newCall(
            Request.Builder().url("$base/payment")
                .header("Authorization", "Bearer " + ApiHeaderProvider.INSTANCE.accessToken)
                .post(body).build()
        ).execute().use { response ->
            val text = response.body!!.string()
            assertTrue(text, response.isSuccessful)
            // Works for a reply wrapped in a "data" object and for one with orderId at the top
            // level.
            JSONObject(text).let { it.optJSONObject("data") ?: it }.getString("orderId")
        }

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = OrderDetailFragment()
        // Gson fills only id here; the key "order" is the argument name the fragment reads.
        fragment.arguments = Bundle().apply { putParcelable("order", Gson().fromJson("""{"id": "$orderId"}""", GqlOrderHistory::class.java)) }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.recyclerView)!!

        // The loop sleeps 10 ms, then runs the main looper's queued work so that the loaded result
        // can reach the adapter. It gives up after 20 000 ms, which is about 2 000 rounds.
        val deadline = System.currentTimeMillis() + 20_000
        while (list.adapter!!.itemCount == 0 && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // A timed-out loop ends here as a plain failure rather than hanging.
        assertTrue(list.adapter!!.itemCount > 0)
        // Its order number reads as the backend gives it.
        var order: GqlOrder? = null
        // Fetched independently, so the expected order number comes from the backend rather than
        // from the fragment under test.
        PaymentApiHelper.fetchOrder(activity, orderId) { order = it }
        MainLooperWait.waitFor { order != null }
        // Measuring at exactly 1080 by 1920 and laying out at that size makes the RecyclerView
        // create and bind its child rows, which texts(list) needs. Rows beyond 1920 pixels stay
        // unbound.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        // The collected texts are the failure message, so a miss shows what the list did contain.
        assertTrue(texts(list).toString(), order!!.orderNumber in texts(list))
        // The plan's description, as the plan gives it.
        assertTrue(texts(list).toString(), "All series and films marked for subscribers." in texts(list))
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
