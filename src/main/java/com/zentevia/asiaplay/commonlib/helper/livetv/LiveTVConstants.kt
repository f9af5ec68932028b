package com.zentevia.asiaplay.commonlib.helper.livetv

import kotlin.time.Duration.Companion.hours

/**
 * Live TV 功能相關的常數定義。
 */
object LiveTVConstants {
    /** 快取區間 (24小時) */
    val CACHE_DURATION = 24.hours
}
