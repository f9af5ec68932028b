package com.zentevia.asiaplay

import android.content.Context
import android.content.pm.PackageManager

/**
 * Features that depend on what the device can do. Downloads over mobile data need a device with
 * telephony; without it downloads go over Wi-Fi only and the Wi-Fi-only setting is not offered.
 */
object SupportFeature {

    @JvmStatic
    fun isMobileDownloadSupported(context: Context?): Boolean {
        return context?.packageManager?.hasSystemFeature(PackageManager.FEATURE_TELEPHONY) == true
    }

    @JvmStatic
    fun isWifiOnlySupported(context: Context?): Boolean = isMobileDownloadSupported(context)
}
