package com.zentevia.asiaplay.activity

import com.zentevia.asiaplay.cloud.ServiceGenerator
import com.zentevia.asiaplay.dialog.UnavailableRegionDialog
import com.zentevia.asiaplay.dialog.WelcomeDialog
import com.zentevia.asiaplay.helper.TerritoryHelper
import com.zentevia.asiaplay.testing.HomeLauncher
import com.zentevia.asiaplay.testing.LocalBackend
import com.zentevia.asiaplay.testing.MainLooperWait.waitFor
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The region gate: started where the service is not offered (the geo check reports the US), the
 * app is covered by the unavailable-region notice instead of the guest's welcome.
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
}
