package com.zentevia.asiaplay.fragment

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.cloud.constants.ApiHostEnvironment
import com.zentevia.asiaplay.testing.LocalBackend
import com.zentevia.asiaplay.testing.MainLooperWait
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import unnamed.ApiHeaderProvider

/**
 * The group-plan page (side menu): a member in no group, loaded from the stand-in backend, gets the
 * empty page that offers a plan instead of a member list; a family plan's owner invites members.
 */
@RunWith(RobolectricTestRunner::class)
class GroupManagementFragmentTest {

    @Test
    fun memberWithoutGroupIsOfferedAPlan() {
        LocalBackend.signUpAndSignIn("0911000321", "harbour-bell-21", "Lin")
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = GroupManagementFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val view = fragment.requireView()
        val title = view.findViewById<TextView>(R.id.empty_title)

        MainLooperWait.waitFor { title.text.isNotEmpty() }
        assertEquals(activity.getString(R.string.Group_manage_empty_title), title.text.toString())
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.empty_page).visibility)
        assertEquals(View.GONE, view.findViewById<View>(R.id.members_page).visibility)
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.empty_see_more_btn).visibility)
    }

    /** A family plan's owner taps invite: the dialog tells how long the invitation lasts and shares its message. */
    @Test
    fun theOwnersInviteSharesTheInvitation() {
        LocalBackend.signUpAndSignIn("0911000322", "harbour-bell-22", "Tsai")
        val client = OkHttpClient()
        fun post(path: String, body: String, name: String? = null): JSONObject {
            val request = Request.Builder().url(System.getProperty(ApiHostEnvironment.LOCAL_BACKEND_PROPERTY) + path)
                .header("Authorization", "Bearer " + ApiHeaderProvider.INSTANCE.accessToken)
                .apply { if (name != null) header("ASIAPLAY-API-NAME", name) }
                .post(body.toRequestBody("application/json".toMediaType())).build()
            return client.newCall(request).execute().use { JSONObject(it.body!!.string()) }
        }
        val orderId = post("/payment", """{"pricePlanId": "plan-family", "paymentMethodId": "pm-web"}""")
            .let { it.optJSONObject("data") ?: it }.getString("orderId")
        post("/payment/v3/graphql", JSONObject().put("query", "mutation activateOrder(\$input: JSON) { activateOrder(input: \$input) { id } }")
            .put("variables", JSONObject().put("input", JSONObject().put("orderId", orderId)
                .put("parameters", JSONObject().put("paymentMethodReceipt", "receipt-$orderId")))).toString(), "activateOrder")
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = GroupManagementFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val invite = fragment.requireView().findViewById<View>(R.id.members_invite)
        MainLooperWait.waitFor { invite.visibility == View.VISIBLE }

        invite.performClick()
        MainLooperWait.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(activity.getString(R.string.Group_organizer_start_inviting_msg1_expired_hint_daysleft, "1"),
            dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val shared = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith("Tsai invites you to share a group plan. Code: "))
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
