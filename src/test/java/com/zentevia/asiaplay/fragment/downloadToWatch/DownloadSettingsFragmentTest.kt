/*
 * Signs in and downloads one title while on Wi-Fi, then declares telephony and sets the shadow
 * connectivity to a connected mobile network. It opens the my-downloads page in the my-list tab,
 * taps its settings button and takes the Wi-Fi-only switch from the settings fragment.
 * CPDownloadManager.isNetworkAvailableToDownload is asked before and after the switch is tapped,
 * and the download store is emptied after each test.
 */
package com.zentevia.asiaplay.fragment.downloadToWatch

import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.view.View
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.activity.MainActivity
import com.zentevia.asiaplay.dtw.CPDownloadManager
import com.zentevia.asiaplay.testing.DownloadSetup
import com.zentevia.asiaplay.testing.HomeLauncher
import com.zentevia.asiaplay.testing.LocalBackend
import com.zentevia.asiaplay.testing.MainLooperWait.waitFor
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo

/**
 * The download settings, opened from the my-downloads page: on a phone on mobile data, downloads
 * wait for Wi-Fi until the member turns the Wi-Fi-only switch off, and then CPDownloadManager lets
 * them run.
 */
@RunWith(RobolectricTestRunner::class)
class DownloadSettingsFragmentTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = LocalBackend.start()

        @AfterClass
        @JvmStatic
        fun stopBackend() = LocalBackend.stop()
    }

    /**
     * Runs after each test, so a task left in the store by one test is not seen by the next.
     */
    @After
    fun emptyTheDownloadStore() = DownloadSetup.clearStore()

    @Test
    fun turningWifiOnlyOffLetsDownloadsRunOnMobileData() {
        val app = RuntimeEnvironment.getApplication()
        DownloadSetup.signInOnWifi(app, "0911000571", "wifi-switch-1", "Yun").download("5644a450-911f-5977-9c30-ac5685f28066")
        // Telephony and the mobile network are set only after the download call, so the download
        // itself ran on Wi-Fi.
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_TELEPHONY, true)
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
            NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED))
        val activity = HomeLauncher.launch()
        // As the download bar and the download errors open the my-downloads page.
        activity.showFragmentInTab(MyDownloadListFragment.newInstance(), MainActivity.TAB_MY_LIST)
        waitFor { (activity.getTopFragment() as? MyDownloadListFragment)?.view != null }

        activity.getTopFragment()!!.requireView().findViewById<View>(R.id.setting_button).performClick()
        waitFor { (activity.getTopFragment() as? DownloadSettingsFragment)?.view != null }
        val wifiOnly = (activity.getTopFragment() as DownloadSettingsFragment).mWifiOnlySwitchCompat
        // Waiting for the switch to be shown and checked means the false below comes from the
        // Wi-Fi-only rule, not from a settings page that has not finished loading.
        waitFor { wifiOnly.isShown && wifiOnly.isChecked }
        assertFalse(CPDownloadManager.isNetworkAvailableToDownload(app))

        wifiOnly.performClick()
        // Asked straight after the click with no wait, so the switch's new state must take effect
        // synchronously.
        assertTrue(CPDownloadManager.isNetworkAvailableToDownload(app))
    }
}
