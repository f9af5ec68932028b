package com.zentevia.asiaplay.commonlib.helper.livetv

abstract class PreviewTimestampCacheProvider {
    /**
     * The recorder reads and writes the reset time under this key. Renaming it loses the stored
     * reset times.
     */
    companion object {
        // 該 key 為硬編碼 hardcode
        val RESET_TIME_KEY = "reset_time_millis"
    }
}
