/*
 * Signs a member up on the local backend and redeems a ticket code for them with a raw OkHttp POST
 * carrying the signed-in access token. It then shows the ticket page as a dialog fragment and
 * polls until its list has an adapter. The list is expected to hold one row, and the title to end
 * in the ticket count.
 */
package com.zentevia.asiaplay.fragment

import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.cloud.constants.ApiHostEnvironment
import com.zentevia.asiaplay.testing.LocalBackend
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
import org.robolectric.Shadows.shadowOf
import unnamed.ApiHeaderProvider

/**
 * The hot-pick ticket page (side menu): a member who redeemed a three-ticket code sees the ticket
 * in the list and the total in the title, loaded from the stand-in backend.
 */
@RunWith(RobolectricTestRunner::class)
class TicketDetailListFragmentTest {

    @Test
    fun redeemedTicketsAreListedWithTheirTotal() {
        val phone = "0911000777"
        val password = "lantern-walk-77"
        LocalBackend.signUpAndSignIn(phone, password, "Mei")
        // Setup only: the member redeems the data file's three-ticket code.
        val base = System.getProperty(ApiHostEnvironment.LOCAL_BACKEND_PROPERTY)
        // The request goes straight to the host in the system property, outside the app's
        // services. The assertion message is the response body, so a failed setup shows why and is
        // not mistaken for a page failure.
        OkHttpClient().newCall(
            Request.Builder().url("$base/promotion/redeemPromoCode/HOTPICK3")
                .header("Authorization", "Bearer " + ApiHeaderProvider.INSTANCE.accessToken)
                .post("{}".toRequestBody()).build()
        ).execute().use { assertTrue(it.body?.string(), it.isSuccessful) }

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = TicketDetailListFragment()
        fragment.show(activity.supportFragmentManager, "tickets")
        // executePendingTransactions makes show take effect now, so requireView works on the next
        // line.
        activity.supportFragmentManager.executePendingTransactions()
        val list = fragment.requireView().findViewById<RecyclerView>(android.R.id.list)

        // The loop is bounded at 20 seconds. Each pass sleeps 10 ms so the network thread can
        // answer, then idles the main looper so the response callback can set the adapter.
        val deadline = System.currentTimeMillis() + 20_000
        while (list.adapter == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // One row for the one redeemed code, while the title carries its count, which ends in "X
        // 3".
        assertEquals(1, list.adapter?.itemCount)
        val title = fragment.requireView().findViewById<TextView>(R.id.nav_title).text.toString()
        assertTrue(title, title.endsWith("X 3"))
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
