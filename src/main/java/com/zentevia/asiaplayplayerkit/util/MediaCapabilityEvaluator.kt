/*
 * Gauges whether the device can play several streams at once. evaluateCapability gathers the
 * low-RAM flag, the largest concurrent secure AVC decoder count and the media performance class
 * into one Info and caches it, so later calls skip the system and codec queries;
 * isAvailableMultiPlay then reads that Info. Each probe catches exceptions and returns a fixed
 * fallback (false, 1 or 0) instead of failing the caller.
 */
package com.zentevia.asiaplayplayerkit.util

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil

object MediaCapabilityEvaluator {
    data class Info(
        val isLowMemory: Boolean,
        val decoderNum: Int,
        val mediaPerformance: Int
    )

    /**
     * Set once by evaluateCapability; because it is a public var, assigning null forces the next
     * call to query the device again.
     */
    var cachedInfo: Info? = null

    fun isLowMemorySystem(context: Context): Boolean {
        return try {
            (context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager)?.isLowRamDevice
                    ?: false
        } catch (t: Exception) {
            false
        }
    }

    /**
     * Queries secure (second argument true), non-tunneling AVC decoders and returns the highest
     * maxSupportedInstances among them, never less than 1.
     */
    fun instanceOfSecureDecoders(): Int {
        return try {
            val infoList = MediaCodecUtil.getDecoderInfos("video/avc", true, false)
            var decoderNum: Int? = null
            for (info in infoList) {
                // Decoders without capabilities map to -1 and are skipped; for example reports of
                // 3 and 16 give 16.
                val maxInstanceNum = info.capabilities?.maxSupportedInstances ?: -1
                if (maxInstanceNum < 0) {
                    continue
                }
                if (decoderNum == null || decoderNum < maxInstanceNum) {
                    decoderNum = maxInstanceNum
                }
            }
            val avcDecoderSupport = decoderNum ?: 0
            // No usable report, or a maximum of 0, still yields 1, as does any exception below.
            if (avcDecoderSupport > 0) avcDecoderSupport else 1
        } catch (t: Exception) {
            1
        }
    }

    @Synchronized
    fun evaluateCapability(context: Context): Info {
        // Synchronized, so two threads racing on the first call cannot both run the queries and
        // store different Info objects.
        var info = cachedInfo
        if (info == null) {
            val lowMemory = isLowMemorySystem(context)
            val decoderNum = instanceOfSecureDecoders()
            val mediaPerformance = getMediaPerformance(context)
            info = Info(lowMemory, decoderNum, mediaPerformance)
            cachedInfo = info
        }
        return info
    }

    /**
     * Media performance class of the device, falling back to a table of known devices.
     * Values below 30 are reported as 0.
     */
    fun getMediaPerformance(context: Context): Int {
        try {
            val gotByKtor = mapOf(
                "robolectric-BrandX/ProductX/Device30:11" to 30,
                "robolectric-BrandX/ProductX/Device31:12" to 31,
                "OPPO/CPH2025EEA/OP4BA2L1:12" to 30,
                "OPPO/CPH2207EEA/OP4F0BL1:12" to 30,
                "OPPO/PENM00/OP4EC1:11" to 30,
                "OnePlus/OnePlus7TTMO/OnePlus7TTMO:11" to 30,
                "OnePlus/OnePlus8_BETA/OnePlus8:11" to 30,
                "Xiaomi/umi_global/umi:11" to 30,
                "realme/RMX2085/RMX2085L1:11" to 30,
                "samsung/c1qsqw/c1q:12" to 30,
                "samsung/o1quew/o1q:12" to 30,
                "samsung/r0quew/r0q:12" to 30,
                "samsung/r0sxxx/r0s:12" to 30,
            )
            // MEDIA_PERFORMANCE_CLASS exists only from Android S, so older releases start at 0 and
            // rely on the table.
            val actualValue =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) Build.VERSION.MEDIA_PERFORMANCE_CLASS else 0
            if (actualValue >= Build.VERSION_CODES.R) {
                return actualValue
            }
            // The key joins brand, product, device and release version, so a device matches the
            // table only on the exact release listed.
            val key = "${Build.BRAND}/${Build.PRODUCT}/${Build.DEVICE}:${Build.VERSION.RELEASE}"
            val value = gotByKtor.get(key) ?: 0
            if (value >= Build.VERSION_CODES.R) {
                return value
            }
        } catch (t: Exception) {
            //NOP
        }
        return 0
    }

    fun Info.isAvailableMultiPlay(): Boolean {
        // SDK must be above R, so at least S, with more than one secure decoder instance; as a
        // member extension it is callable only with MediaCapabilityEvaluator in scope.
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.R && !isLowMemory && decoderNum > 1
    }
}
