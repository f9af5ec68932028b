/*
 * Adds a suspending fetch of media info to CPPlayer2: it assembles platform, device and OS
 * identifiers, calls the VCMS helper's obtainVideoResource on the IO dispatcher, and turns any
 * failure other than cancellation into a logged null.
 */
package com.zentevia.asiaplayplayerkit.player

import android.os.Build
import android.util.Log
import com.zentevia.asiaplayplayerkit.PlayRequest
import com.zentevia.vcms.base.DeviceType
import com.zentevia.vcms.base.OsType
import com.zentevia.vcms.base.PlatformType
import com.zentevia.vcms.model3.CPMediaInfo
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CPPlayer2.fetchMediaInfo(request: PlayRequest): CPMediaInfo? =
    withContext(Dispatchers.IO) {
        val config = environmentConfig
        // With no config, the platform defaults to MOBILE.
        val platformType = config?.platformType ?: PlatformType.MOBILE
        val deviceType = DeviceType.ANDROID
        val osType = OsType.APP
        val osVersion = Build.VERSION.SDK_INT.toString()

        // A null or zero-length configured model falls back to Build.MODEL.
        val vcmdDeviceModel = (config?.vcmdDeviceModel?.takeIf { it.isNotEmpty() } ?: Build.MODEL)
        val vcmsHelper = getVcmsHelper()
        runCatching {
            vcmsHelper.obtainVideoResource(
                request.playOAuth,
                request.videoId,
                platformType,
                deviceType,
                vcmdDeviceModel,
                osType,
                osVersion,
                "3.0"
            )
        }.getOrElse { error ->
            if (error is CancellationException) {
                // Rethrown so cancellation still stops the coroutine instead of becoming a null
                // result.
                throw error
            }
            Log.e("CPPlayerExt", "fetchMediaInfo failed videoId=${request.videoId}", error)
            // Null means the lookup failed; the cause is recorded only in Log.e.
            null
        }
    }
