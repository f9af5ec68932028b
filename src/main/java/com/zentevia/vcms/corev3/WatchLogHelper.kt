/*
 * Declares how a watch log is submitted, given a play token, an optional WatchLogDetail and the
 * client's platform, device, OS and app version. One method returns a WatchLogResult directly. Two
 * overloads return nothing and report the outcome through a lambda or a VCMSWatchLogListener
 * instead.
 */
package com.zentevia.vcms.corev3

import com.zentevia.vcms.base.DeviceType
import com.zentevia.vcms.base.OsType
import com.zentevia.vcms.base.PlatformType
import com.zentevia.vcms.model3.WatchLogDetail
import com.zentevia.vcms.listener.VCMSWatchLogListener

interface WatchLogHelper {

    fun sendWatchLog(
        playToken: String?, watchLogDetail: WatchLogDetail?,
        platform: PlatformType, deviceType: DeviceType, deviceModel: String,
        osType: OsType, osVersion: String, appVersion: String
    ): WatchLogResult

    fun sendWatchLogAsync(
        playToken: String?, watchLogDetail: WatchLogDetail?,
        platform: PlatformType, deviceType: DeviceType, deviceModel: String,
        osType: OsType, osVersion: String, appVersion: String,
        callback: (WatchLogResult) -> Unit
    )

    /**
     * Takes a nullable listener before the device fields, while the other async overload takes its
     * lambda last.
     */
    fun sendWatchLogAsync(
        playToken: String?, watchLogDetail: WatchLogDetail?,
        listener: VCMSWatchLogListener?,
        platform: PlatformType, deviceType: DeviceType, deviceModel: String,
        osType: OsType, osVersion: String, appVersion: String
    )

}
