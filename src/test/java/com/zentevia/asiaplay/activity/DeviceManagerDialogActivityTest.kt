/*
 * A Robolectric test, run against a local backend that is started once for the class, walks the
 * device-limit flow from sign-up to removal. The account repository signs a member up and in, five
 * devices are created on the backend, and then a sixth registration from a bare FragmentActivity
 * must start DeviceManagerDialogActivity. The test builds that activity from the captured intent,
 * lays out its list by hand, and removes the first device through its action button and confirm
 * dialog. Finally it checks the adapter, the add button and the backend list, which memberDevices
 * reads.
 */
package com.zentevia.asiaplay.activity

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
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
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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
 * The device limit: a member whose five devices are registered signs in on a sixth; registering it
 * opens the device-limit dialog with the limit, which lists the member's devices from the stand-in
 * backend, and removing one there deletes it on the backend and lets the dialog close.
 */
@RunWith(RobolectricTestRunner::class)
class DeviceManagerDialogActivityTest {

    /**
     * Turns the callback into a return value: devices stays null until onDevicesLoaded runs, and
     * waitFor polls the main looper until then. A null list becomes empty so the wait still ends,
     * while onError leaves it null so the polling goes on.
     */
    private fun memberDevices(app: android.content.Context): List<GqlDevice> {
        var devices: List<GqlDevice>? = null
        DeviceNotificationAPIService.getDevices(app, object : DeviceNotificationAPIService.DeviceListResultCallback {
            override fun onDevicesLoaded(deviceList: List<GqlDevice>?) {
                devices = deviceList ?: emptyList()
            }

            override fun onError() {}
        })
        waitFor { devices != null }
        return devices!!
    }

    @Test
    fun overTheLimitTheDialogListsTheDevicesAndRemovesOne() {
        val app = RuntimeEnvironment.getApplication()
        val phone = "0922000555"
        val password = "river-gate-55"
        val repository = AccountFlowRepositoryImpl(app)
        // The calls must run in this order: the create step reads the OTP that BackendServer
        // recorded for the signup request.
        assertTrue(await { repository.requestSignupOtp(phone) } is AccountApiResult.Success)
        assertTrue(await { repository.createAccount(BackendServer.lastOtp(phone), phone, password, "Chen", null) } is AccountApiResult.Success)
        assertTrue(await { repository.loginWithPassword(phone, password) } is AccountApiResult.Success)
        // Setup: the member's other five devices.
        for (i in 1..5) {
            // Distinct uniqueIds make five separate devices, which fill the limit of 5 before the
            // host registers.
            val input = DeviceInput.Builder().name("Phone $i").model("M$i").osVersion("35").uniqueId("other-$i").build()
            assertTrue(await { DeviceNotificationAPIService.createDevice(app, input) })
        }

        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        UserDeviceHelper.registerCurrentDevice(host)
        // Registration answers asynchronously, so the test waits for the started intent instead of
        // reading it at once.
        waitFor { shadowOf(host).peekNextStartedActivity() != null }
        val started = shadowOf(host).nextStartedActivity
        assertEquals(DeviceManagerDialogActivity::class.java.name, started.component!!.className)
        // A default of 0 makes a missing LIMIT extra fail the check.
        assertEquals(5, started.getIntExtra("LIMIT", 0))

        val dialog = Robolectric.buildActivity(DeviceManagerDialogActivity::class.java, started).setup().get()
        val list = dialog.findViewById<RecyclerView>(R.id.other_device_list)!!
        waitFor { list.adapter!!.itemCount == 5 }
        // The list must be measured and laid out here, or findViewHolderForAdapterPosition(0)
        // would find no holder to click.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 2400)
        // The first device is captured before the click, since the adapter drops it afterwards.
        val removed = dialog.adapter.devices[0]
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.View>(R.id.item_device_action)!!.performClick()
        // The action button opens a confirmation AlertDialog, and only its positive button
        // deletes.
        val confirm = ShadowDialog.getLatestDialog() as AlertDialog
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        waitFor { dialog.adapter.itemCount == 4 }
        assertNotNull(dialog.addButton.tag)
        // The backend is read fresh each time, checking both that the removed id is gone and that
        // exactly four remain.
        assertTrue(memberDevices(app).none { it.id == removed.id })
        assertEquals(4, memberDevices(app).size)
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
