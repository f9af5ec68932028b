/*
 * Reads the system's current memory figures into a fresh ActivityManager.MemoryInfo, returning
 * null when the context yields no ActivityManager.
 */
package com.zentevia.asiaplayplayerkit.util

import android.app.ActivityManager
import android.content.Context

object PerformanceUtils {
    @JvmStatic
    fun getMemoryInfo(context: Context): ActivityManager.MemoryInfo? =
        (context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager)?.let { mgr ->
            ActivityManager.MemoryInfo().also { info ->
                mgr.getMemoryInfo(info)
            }
        }
}
