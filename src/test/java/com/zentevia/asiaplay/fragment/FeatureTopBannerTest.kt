package com.zentevia.asiaplay.fragment

import com.zentevia.asiaplay.testing.HomeLauncher
import com.zentevia.asiaplay.testing.LocalBackend
import com.zentevia.asiaplay.testing.MainLooperWait.waitFor
import com.zentevia.asiaplay.testing.texts
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The feature tab's top banner (the all-content tab's pager) against the stand-in backend: it shows
 * the programs of the package's hot-pick curation, as the top-page presenter loads them.
 */
@RunWith(RobolectricTestRunner::class)
class FeatureTopBannerTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = LocalBackend.start()

        @AfterClass
        @JvmStatic
        fun stopBackend() = LocalBackend.stop()
    }

    @Test
    fun theTopBannerShowsTheHotPicks() {
        val activity = HomeLauncher.launch()
        val feature = activity.featureStack.single() as GenericFeatureFragment
        val banner = { feature.contentPoolContract.bannerSection }

        // The hot-pick curation's three titles go to the banner's pager (which loops over them),
        // and its title panel shows the first one; no row of the tab lists it.
        waitFor { (banner()?.pager?.adapter?.itemCount ?: 0) > 0 && "港灣燈火" in texts(feature.requireView()) }
        assertEquals(0, banner()!!.pager!!.adapter!!.itemCount % 3)
    }
}
