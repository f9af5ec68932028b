/*
 * Runs DeviceManagerFragment in a bare FragmentActivity against the local backend, with a fresh
 * member signed up and signed in per test. The first test registers two devices through
 * DeviceNotificationAPIService and waits for the fragment's list to show both. It logs the first
 * one out through its action button and confirm dialog, then checks the list and a fresh backend
 * query. The second test taps the activation-code button, waits for the code and checks the
 * reminder text. It then trades the code for a device token with the OAuth service.
 */
package com.zentevia.asiaplay.fragment

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.cloud.ServiceGenerator
import com.zentevia.asiaplay.cloud.apiparam.DeviceInput
import com.zentevia.asiaplay.cloud.apiservice.OAuthApiService
import com.zentevia.asiaplay.cloud.model3.GqlDevice
import com.zentevia.asiaplay.helper.DeviceNotificationAPIService
import com.zentevia.asiaplay.testing.LocalBackend
import com.zentevia.asiaplay.testing.MainLooperWait.await
import com.zentevia.asiaplay.testing.MainLooperWait.waitFor
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/**
 * The device-management page (side menu): it lists the member's other devices from the stand-in
 * backend, and logging one out there removes it on the backend and from the list; its activation
 * code signs a big screen in.
 */
@RunWith(RobolectricTestRunner::class)
class DeviceManagerFragmentTest {

    /**
     * Queries the backend directly, bypassing the fragment, and waits until the async callback
     * sets the result. A null list becomes empty so the wait still ends. onError sets nothing, so
     * an error leaves the wait unsatisfied.
     */
    private fun memberDevices(): List<GqlDevice> {
        var devices: List<GqlDevice>? = null
        DeviceNotificationAPIService.getDevices(RuntimeEnvironment.getApplication(), object : DeviceNotificationAPIService.DeviceListResultCallback {
            override fun onDevicesLoaded(deviceList: List<GqlDevice>?) {
                devices = deviceList ?: emptyList()
            }

            override fun onError() {}
        })
        waitFor { devices != null }
        return devices!!
    }

    @Test
    fun listsTheOtherDevicesAndLogsOneOut() {
        val app = RuntimeEnvironment.getApplication()
        LocalBackend.signUpAndSignIn("0911000654", "quiet-harbor-54", "Wu")
        // Each device has its own uniqueId, and each creation must report success before the next
        // one starts.
        for (i in 1..2) {
            val input = DeviceInput.Builder().name("Tablet $i").model("T$i").osVersion("35").uniqueId("tablet-$i").build()
            assertTrue(await { DeviceNotificationAPIService.createDevice(app, input) })
        }

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = DeviceManagerFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val view = fragment.requireView()
        val list = view.findViewById<RecyclerView>(R.id.other_device_list)
        // The expected count of 2 equals the two devices created above.
        waitFor { list.adapter?.itemCount == 2 }
        assertEquals(View.VISIBLE, list.visibility)
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.device_logout_all_button).visibility)
        // Measuring and laying the list out by hand makes the RecyclerView create a holder for
        // position 0. Without it, findViewHolderForAdapterPosition returns null.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 2400)
        val shown = list.findViewHolderForAdapterPosition(0)!!.itemView
        // The name is kept so the backend query below can show that this device, and not the
        // other, was removed.
        val removedName = shown.findViewById<TextView>(R.id.item_device_info_title).text.toString()

        // The action button opens a confirm dialog, and the logout goes through only after its
        // positive button is pressed.
        shown.findViewById<View>(R.id.item_device_action).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // The list drops to one entry once the removal has finished.
        waitFor { list.adapter?.itemCount == 1 }
        // The fresh backend query shows the logout reached the server, not just the list.
        val left = memberDevices()
        assertEquals(1, left.size)
        assertTrue(left.none { it.name == removedName })
    }

    @Test
    fun theActivationCodeSignsABigScreenIn() {
        LocalBackend.signUpAndSignIn("0911000655", "quiet-harbor-55", "Su")
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = DeviceManagerFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val view = fragment.requireView()
        val code = view.findViewById<TextView>(R.id.activate_code)
        val button = view.findViewById<TextView>(R.id.get_activate_code)
        // The member sees the button: it has a label, and so a width.
        button.measure(0, 0)
        assertTrue(button.text.isNotEmpty() && button.measuredWidth > 0)

        button.performClick()
        // The code is filled in asynchronously after the click.
        waitFor { code.text.isNotEmpty() }
        val reminder = view.findViewById<TextView>(R.id.reminder).text.toString()
        // The fresh code's notice tells of its expiry to come, not of one past.
        assertEquals(activity.getString(R.string.tv_code_expire), reminder)
        assertFalse(reminder.contains("expired"))
        // The big screen trades the code the member reads off the page for its own token.
        val token = ServiceGenerator.getOAuthService()
            .getDeviceToken(OAuthApiService.GRANT_TYPE_DEVICE_TOKEN, code.text.toString()).execute()
        assertTrue(token.isSuccessful)
    }

    companion object {
        /**
         * The backend is started once for the class. Each test signs up a different phone number,
         * so the two accounts never collide.
         */
        @BeforeClass
        @JvmStatic
        fun startBackend() = LocalBackend.start()

        @AfterClass
        @JvmStatic
        fun stopBackend() = LocalBackend.stop()
    }
}
