package com.zentevia.asiaplay.activity

import com.zentevia.asiaplay.accountflow.ui.AccountFlowDialog
import com.zentevia.asiaplay.cloud.ServiceGenerator
import com.zentevia.asiaplay.dialog.UnavailableRegionDialog
import com.zentevia.asiaplay.dialog.WelcomeDialog
import com.zentevia.asiaplay.helper.DeviceNotificationAPIService
import com.zentevia.asiaplay.helper.TerritoryHelper
import com.zentevia.asiaplay.testing.HomeLauncher
import com.zentevia.asiaplay.testing.LocalBackend
import com.zentevia.asiaplay.testing.MainLooperWait.waitFor
import com.zentevia.asiaplay.testing.PlayChainSetup
import com.zentevia.asiaplay.tool.LoginTool
import com.zentevia.asiaplay.tool.RecordTool
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The region gate: started where the service is not offered (the geo check reports the US), the
 * app is covered by the unavailable-region notice instead of the guest's welcome; where it is, a
 * member's device is checked with the backend.
 */
@RunWith(RobolectricTestRunner::class)
class RegionGateTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = LocalBackend.start()

        @AfterClass
        @JvmStatic
        fun stopBackend() = LocalBackend.stop()
    }

    /** The next test's app starts in the default territory again, as a fresh install does. */
    @After
    fun forgetRegion() {
        ServiceGenerator.territory = null
        TerritoryHelper.switchTerritory(RuntimeEnvironment.getApplication(), "TW")
    }

    @Test
    fun startedOutsideTheServedTerritoriesTheAppSaysTheRegionIsUnavailable() {
        // The stand-in backend's geo check answers with the region the request claims, as the
        // developer setting's fake region makes the app claim one.
        ServiceGenerator.territory = "US"
        val activity = HomeLauncher.launch()
        val fragments = activity.supportFragmentManager

        waitFor { fragments.findFragmentByTag(UnavailableRegionDialog::class.java.name)?.isAdded == true }
        val gate = fragments.findFragmentByTag(UnavailableRegionDialog::class.java.name) as UnavailableRegionDialog
        assertEquals("US", gate.geoTerritory)
        assertNull(fragments.findFragmentByTag(WelcomeDialog::class.java.name))
    }

    /** A member whose device was removed elsewhere is signed out at the next start and asked to sign in. */
    @Test
    fun aMemberWhoseDeviceWasRemovedElsewhereIsSignedOutAtTheNextStart() {
        PlayChainSetup.signIn("0911000736", "reed-boat-36", "Tsai")
        var removed = false
        DeviceNotificationAPIService.deleteDevice(RuntimeEnvironment.getApplication(), null, RecordTool.getUserDeviceId(),
            object : DeviceNotificationAPIService.DeletionCallback {
                override fun onSuccess(result: String?) { removed = true }
                override fun onNotFound() {}
                override fun onError() {}
            })
        waitFor { removed }

        val fragments = HomeLauncher.launch().supportFragmentManager
        waitFor { fragments.findFragmentByTag(AccountFlowDialog::class.java.name)?.isAdded == true }
        assertFalse(LoginTool.isLogin)
    }
}
