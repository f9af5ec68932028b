package com.zentevia.asiaplay.commonlib.util

import android.content.Context
import android.os.Build
import android.provider.Settings

object DeviceNameUtils {
    /**
     * The name the user gave the device (API 25 and above), else its manufacturer and model
     * joined by a space; the name the device is registered under.
     */
    @JvmStatic
    fun getDeviceName(context: Context?): String {
        if (context != null && Build.VERSION.SDK_INT >= 25) {
            val deviceName = try {
                Settings.Global.getString(context.contentResolver, "device_name")
            } catch (e: Exception) {
                null
            }
            if (!deviceName.isNullOrEmpty()) {
                return deviceName
            }
        }
        return Build.MANUFACTURER + " " + Build.MODEL
    }
}
