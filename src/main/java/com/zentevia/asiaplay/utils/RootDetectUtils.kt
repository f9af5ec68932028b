/*
 * Detects root by looking for an su binary in a fixed list of system directories, on a background
 * thread, and caches the answer. checkRootAsync runs the check and reports through
 * DeviceRootDetector on that same worker thread. isCachedRooted and isDeviceNotRooted then read
 * the cached value. createRootWarningDialog builds the warning shown to the user.
 */
package com.zentevia.asiaplay.utils

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.commonlib.util.CPLog
import com.zentevia.asiaplay.commonlib.util.PageLifeUtils
import java.io.File
import unnamed.ActivityAlertDialogBuilder

object RootDetectUtils {

    private var cachedRootResult: Boolean? = null

    @JvmStatic
    fun isDeviceNotRooted(): Boolean = !isCachedRooted()

    /**
     * Reads false until checkRootAsync has completed a check, so the device counts as not rooted
     * before then.
     */
    fun isCachedRooted(): Boolean = cachedRootResult ?: false

    private fun checkSuBinary(): Boolean {
        val isRooted = hasBinary("su")
        cachedRootResult = isRooted
        return isRooted
    }

    fun hasBinary(binaryName: String): Boolean {
        val paths = arrayOf(
            "/sbin/", "/system/bin/", "/system/xbin/",
            "/data/local/xbin/", "/data/local/bin/",
            "/system/sd/xbin/", "/system/bin/failsafe/",
            "/data/local/"
        )

        for (path in paths) {
            // Returns true at the first directory that holds a file with that name, for example
            // /system/xbin/su.
            if (File(path + binaryName).exists()) {
                return true
            }
        }

        return false
    }

    @JvmStatic
    fun createRootWarningDialog(
        activity: Activity?,
        dismissListener: DialogInterface.OnDismissListener?
    ): Dialog? {
        // Returns null when there is no activity or when PageLifeUtils.isActivityDestroyed reports it.
        if (activity == null || PageLifeUtils.isActivityDestroyed(activity))
            return null
        return ActivityAlertDialogBuilder(activity)
            .setTitle(R.string.warning_device_is_rooted_title)
            .setMessage(R.string.warning_device_is_rooted)
            .setPositiveButton(R.string.word_button_done, null)
            .setOnDismissListener(dismissListener)
            .create()
    }

    fun interface DeviceRootDetector {
        fun onResult(isRooted: Boolean)
    }

    @JvmStatic
    fun checkRootAsync(detector: DeviceRootDetector?) {
        val thread: Thread = object : Thread() {
            override fun run() {
                var isRooted = false
                try {
                    isRooted = checkSuBinary()
                } catch (e: Exception) {
                    CPLog.e("RootCheck: ", e)
                }
                // Exceptions from the file check are logged and reported as not rooted. The
                // callback runs on the worker thread, not on the main thread.
                detector?.onResult(isRooted)
            }
        }
        thread.start()
    }
}
