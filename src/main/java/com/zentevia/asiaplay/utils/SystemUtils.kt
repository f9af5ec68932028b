/*
 * Reads the device's total RAM from the activity service and returns it in mebibytes, or -1 when
 * that service is not an ActivityManager.
 */
package com.zentevia.asiaplay.utils

import android.app.ActivityManager
import android.content.Context

object SystemUtils {
    @JvmStatic
    fun getTotalMemoryMb(context: Context): Long {
        (context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager)?.let {
            val memoryInfo = ActivityManager.MemoryInfo().apply {
                it.getMemoryInfo(this)
            }
            // Integer division drops the fraction: 3,900,000,000 bytes gives 3719.
            return memoryInfo.totalMem / 1024 / 1024
        } ?: return -1
    }
}
