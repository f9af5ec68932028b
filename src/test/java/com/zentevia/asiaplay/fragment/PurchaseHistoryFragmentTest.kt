/*
 * Creates one order for a newly signed-up member with a raw POST to /payment, then attaches
 * PurchaseHistoryFragment and inspects both its adapter's items and the rows laid out on screen.
 * The adapter mixes rows of several types, so only PURCHASE_ELEMENT rows count as orders. Exactly
 * one is expected because the member is new.
 */
package com.zentevia.asiaplay.fragment

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.adapter.PurchaseHistoryAdapter
import com.zentevia.asiaplay.cloud.constants.ApiHostEnvironment
import com.zentevia.asiaplay.testing.LocalBackend
import com.zentevia.asiaplay.testing.MainLooperWait
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import unnamed.ApiHeaderProvider

/**
 * The purchase-history page (side menu): a member's order, loaded from the stand-in backend, is
 * listed under the purchase title with its plan and price.
 */
@RunWith(RobolectricTestRunner::class)
class PurchaseHistoryFragmentTest {

    @Test
    fun aMembersOrderIsListedWithPlanAndPrice() {
        LocalBackend.signUpAndSignIn("0911000654", "ferry-lamp-54", "Hua")
        // Setup only: the member starts a monthly-plan order.
        val base = System.getProperty(ApiHostEnvironment.LOCAL_BACKEND_PROPERTY)
        // The reply is not parsed, since the page loads the order on its own. The body is the
        // failure message if the order is refused.
        OkHttpClient().newCall(
            Request.Builder().url("$base/payment")
                .header("Authorization", "Bearer " + ApiHeaderProvider.INSTANCE.accessToken)
                .post("""{"pricePlanId": "plan-monthly", "paymentMethodId": "pm-web"}""".toRequestBody("application/json".toMediaType()))
                .build()
        ).execute().use { assertTrue(it.body?.string(), it.isSuccessful) }

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = PurchaseHistoryFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // The RecyclerView is reached through the fragment's view binding.
        val list = fragment.fragmentPurchaseHistoryBinding.recyclerView

        // items is read as soon as an adapter exists, so the test relies on the adapter arriving
        // with its rows already in it.
        MainLooperWait.waitFor { list.adapter != null }
        val rows = (list.adapter as PurchaseHistoryAdapter).items
        val orders = rows.filter { it.type == PurchaseHistoryAdapter.PurchaseHistoryItemType.PURCHASE_ELEMENT }
        assertEquals(1, orders.size)
        assertEquals("Monthly pass", orders[0].title)
        // Only the prefix is checked, so anything the page appends after "TWD 150" still passes;
        // the price itself is the failure message.
        assertTrue(orders[0].price, orders[0].price!!.startsWith("TWD 150"))
        // Measuring and laying out at a fixed 1080 by 1920 makes the list bind its visible rows as
        // child views.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        // Rows without a title view give the string "null", because toString on a null
        // CharSequence yields that text.
        val shown = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.title)?.text.toString() }
        assertTrue(shown.toString(), shown.contains("Monthly pass"))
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
