package com.zentevia.asiaplay.commonlib.helper.livetv

import android.content.SharedPreferences

abstract class PreviewTimestampCacheProvider {
    /** Where the reset time is kept under [RESET_TIME_KEY]. */
    abstract val preferences: SharedPreferences

    fun saveTimestamp(timestampMillis: Long) {
        preferences.edit().putLong(RESET_TIME_KEY, timestampMillis).apply()
    }

    /** The stored reset time, or null when none was saved. */
    fun getTimestamp(): Long? =
        if (preferences.contains(RESET_TIME_KEY)) preferences.getLong(RESET_TIME_KEY, 0L) else null

    fun removeTimestamp() {
        preferences.edit().remove(RESET_TIME_KEY).apply()
    }

    /**
     * The recorder reads and writes the reset time under this key. Renaming it loses the stored
     * reset times.
     */
    companion object {
        // 該 key 為硬編碼 hardcode
        val RESET_TIME_KEY = "reset_time_millis"
    }
}
