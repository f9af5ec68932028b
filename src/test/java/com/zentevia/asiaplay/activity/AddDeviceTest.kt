/*
 * Creates a fresh member, signs them in and registers five other devices through
 * DeviceNotificationAPIService. The home activity is then asked to register this device, which
 * opens DeviceManagerDialogActivity instead. The test removes the first listed device, confirms in
 * the alert, waits for the dialog's add button to be ready, and taps it. The assertions read the
 * device list back through the same service, expecting five devices with this device's stored id
 * among them.
 */
package com.zentevia.asiaplay.activity

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.accountflow.data.AccountApiResult
import com.zentevia.asiaplay.accountflow.data.AccountFlowRepositoryImpl
import com.zentevia.asiaplay.backend.BackendServer
import com.zentevia.asiaplay.cloud.apiparam.DeviceInput
import com.zentevia.asiaplay.cloud.model3.GqlDevice
import com.zentevia.asiaplay.helper.DeviceNotificationAPIService
import com.zentevia.asiaplay.helper.UserDeviceHelper
import com.zentevia.asiaplay.testing.LocalBackend
import com.zentevia.asiaplay.testing.MainLooperWait.await
import com.zentevia.asiaplay.testing.MainLooperWait.waitFor
import com.zentevia.asiaplay.tool.RecordTool
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Over the device limit: once the member has removed a device in the device-limit dialog and
 * closes it, the home registers this device in the freed place.
 */
@RunWith(RobolectricTestRunner::class)
class AddDeviceTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = LocalBackend.start()

        @AfterClass
        @JvmStatic
        fun stopBackend() = LocalBackend.stop()
    }

    /**
     * Turns the callback-based getDevices into a blocking call by polling until the callback has
     * set the list.
     */
    private fun memberDevices(): List<GqlDevice> {
        var devices: List<GqlDevice>? = null
        DeviceNotificationAPIService.getDevices(RuntimeEnvironment.getApplication(),
            object : DeviceNotificationAPIService.DeviceListResultCallback {
                override fun onDevicesLoaded(deviceList: List<GqlDevice>?) {
                    // A null list becomes empty, so the wait still ends when the member has no
                    // devices.
                    devices = deviceList ?: emptyList()
                }

                // An error leaves devices null, so the wait does not end on an error.
                override fun onError() {}
            })
        waitFor { devices != null }
        return devices!!
    }

    @Test
    fun closingTheDeviceLimitDialogAfterARemovalRegistersThisDevice() {
        val app = RuntimeEnvironment.getApplication()
        val repository = AccountFlowRepositoryImpl(app)
        // The code must be requested first, because createAccount on the next line reads it from
        // BackendServer.lastOtp.
        assertTrue(await { repository.requestSignupOtp("0922000666") } is AccountApiResult.Success)
        assertTrue(await { repository.createAccount(BackendServer.lastOtp("0922000666"), "0922000666", "pine-door-66", "Lee", null) } is AccountApiResult.Success)
        assertTrue(await { repository.loginWithPassword("0922000666", "pine-door-66") } is AccountApiResult.Success)
        // The five devices get uniqueIds other-1 to other-5, and they are what make registering
        // this device open the limit dialog.
        for (i in 1..5) {
            val input = DeviceInput.Builder().name("Phone $i").model("M$i").osVersion("35").uniqueId("other-$i").build()
            assertTrue(await { DeviceNotificationAPIService.createDevice(app, input) })
        }
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        UserDeviceHelper.registerCurrentDevice(home)
        // Registration is expected to start the dialog activity, so the test waits until that is
        // the next started activity.
        waitFor { shadowOf(home).peekNextStartedActivity()?.component?.className == DeviceManagerDialogActivity::class.java.name }
        // nextStartedActivity takes that intent, and the dialog is built from it.
        val dialog = Robolectric.buildActivity(DeviceManagerDialogActivity::class.java, shadowOf(home).nextStartedActivity)
            .setup().get()
        val list = dialog.findViewById<RecyclerView>(R.id.other_device_list)!!
        // The list fills asynchronously, and its five items match the five devices created above.
        waitFor { list.adapter!!.itemCount == 5 }
        // A RecyclerView creates no view holders until it is measured and laid out; a 1080 by 2400
        // layout ensures position 0 has one.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 2400)
        // Clicking the first device's action button opens the confirmation AlertDialog, whose
        // positive button is pressed next.
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.View>(R.id.item_device_action)!!.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The dialog puts a tag on its add button, and the test waits for it before tapping.
        waitFor { dialog.addButton.tag != null }

        dialog.addButton.performClick()

        // A non-empty stored device id is the sign that this device was registered.
        waitFor { RecordTool.getUserDeviceId().isNotEmpty() }
        // The count stays at five because one device was removed and this one was added.
        assertEquals(5, memberDevices().size)
        assertTrue(memberDevices().any { it.id == RecordTool.getUserDeviceId() })
    }
}
