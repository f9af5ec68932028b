/*
 * Counts used preview seconds in one Hawk entry, "preview_time_second", and reports the remaining
 * time as maxSeconds minus that count, never below 0. Construction builds Hawk if it is not yet
 * built. When availableLifetime is set, it also clears the count and saves the current time once
 * more than that lifetime has passed since the timestamp held by previewTimestampCacheProvider.
 * Each recordPreview adds one second, and isExhausted becomes true once nothing remains.
 */
package com.zentevia.asiaplay.commonlib.helper.livetv

import android.content.Context
import com.zentevia.asiaplay.commonlib.util.CPLog
import com.orhanobut.hawk.Hawk
import kotlin.time.Duration

/**
 * Hawk implementation that tracks preview time usage.
 *
 * Channels are ignored; the remaining time is shared by all channels.
 */
class PreviewTimeHawkPreferenceRecorder(
    context: Context,
    override val maxSeconds: Int,
    private val availableLifetime: Duration?,
    private val previewTimestampCacheProvider: PreviewTimestampCacheProvider,

    ) : PreviewTimeRecordable {

    companion object {
        /**
         * Drops the used-seconds entry shared by all channels, only when Hawk.isBuilt() is true.
         */
        fun clear() {
            if (Hawk.isBuilt()) {
                Hawk.delete("preview_time_second")
            }
        }
    }

    init {
        // Builds Hawk only when it is not yet built, so later recorders reuse the existing store.
        if (Hawk.isBuilt().not()) {
            Hawk.init(context.applicationContext)
                .build()
        }

        val currentTimestamp = System.currentTimeMillis()
        resetIfExpired(currentTimestamp)
    }

    override fun getRemainingSeconds(channelId: String): Int {
        if (Hawk.isBuilt()) {
            val totalUsedTime = Hawk.get("preview_time_second", 0)
            val remainingSeconds = maxSeconds - totalUsedTime
            // Example: with maxSeconds 300 and 320 stored, the result is -20, so 0 is returned.
            return if (remainingSeconds < 0) 0 else remainingSeconds
        } else {
            // While Hawk.isBuilt() is false the full limit is reported and consumeTime records nothing.
            return maxSeconds
        }
    }

    fun flush() {
    }

    override fun recordPreview(channelId: String) {
        // Each call adds exactly one second to the count shared by all channels.
        consumeTime(channelId, 1)
    }

    fun consumeTime(channelId: String, second: Int) {
        if (Hawk.isBuilt()) {
            log("consumeTime: $channelId , $second seconds")
            val previous = Hawk.get("preview_time_second", 0)
            Hawk.put("preview_time_second", previous + second)
        }
    }

    override fun isExhausted(channelId: String): Boolean {
        return getRemainingSeconds(channelId) <= 0
    }

    private fun resetIfExpired(currentTimeMillis: Long) {
        // A null lifetime returns here, so the count never expires.
        val availableMillis = availableLifetime?.inWholeMilliseconds ?: return
        // A missing timestamp counts as 0. For example, with a one-day lifetime and no saved time,
        // now minus 0 exceeds 86,400,000 ms, so the first construction resets the count and saves
        // the time.
        val isExpired = currentTimeMillis - getStoredTimestamp() > availableMillis
        if (isExpired) {
            val hawkReady = Hawk.isBuilt()
            if (hawkReady) {
                log("expired and reset")
                Hawk.delete("preview_time_second")
                // The timestamp is renewed only when the count was really deleted, that is, when
                // Hawk is built.
                previewTimestampCacheProvider.saveTimestamp(currentTimeMillis)
            }
        }
    }

    private fun log(string: String) {
        CPLog.logLazy("PreviewTimePreferenceRecorder") { string }
    }

    private fun getStoredTimestamp(): Long {
        return previewTimestampCacheProvider.getTimestamp() ?: 0L
    }
}
