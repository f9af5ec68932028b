package com.zentevia.asiaplayplayerkit.thumbnailvtt

import android.app.ActivityManager
import android.content.Context

/**
 * Helper class for thumbnail-related operations, focusing on memory checks for thumbnail support in the app.
 */
object ThumbnailHelper {
    /**
     * Determines if the device is available for thumbnail generation.
     *
     * Devices that the [ActivityManager] reports as low-RAM devices are not available
     * for thumbnail generation.
     *
     * @return `false` if the context is null or the device is a low-RAM device, `true` otherwise.
     */
    @JvmStatic
    fun isDeviceAvailableForThumbnail(context: Context?): Boolean {
        // If context is null, assume that it's not available for thumbnails
        if (context == null) {
            // Without a context the device cannot be checked, so thumbnails are reported as
            // unavailable.
            return false
        }

        // Fetch the ActivityManager
        val memoryInfo = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        val isLowEndDeviceForThumbnail: Boolean

        // When no ActivityManager is returned, the device is treated as not low-RAM, so thumbnails
        // stay enabled.
        if (memoryInfo != null) {
            isLowEndDeviceForThumbnail = memoryInfo.isLowRamDevice
        } else {
            isLowEndDeviceForThumbnail = false
        }
        return !isLowEndDeviceForThumbnail
    }
}
