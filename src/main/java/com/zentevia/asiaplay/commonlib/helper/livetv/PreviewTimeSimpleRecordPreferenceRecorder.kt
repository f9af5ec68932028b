package com.zentevia.asiaplay.commonlib.helper.livetv

import kotlin.time.Duration

/**
 * 使用簡單的 Preference 儲存管理試看時間的管理器。
 *
 * 試看時間計數器
 * 1. 試看時間限制
 * 2. 自動重置機制：超過重置區間後清除計數
 * 3. 跨應用程式重啟保持計數
 *
 * @param maxSeconds 最大試看秒數
 * @param expireDuration 計數的重置區間
 * @param cacheProvider 儲存上次重置時間的快取
 * @param store 儲存試看計數的 SharedPreferences
 */
open class PreviewTimeSimpleRecordPreferenceRecorder(
    final override val maxSeconds: Int,
    expireDuration: Duration,
    cacheProvider: PreviewTimestampCacheProvider,
    private val store: LocalRecordPreference
) : PreviewTimeRecordable {

    /**
     * This runs on every construction. The count is cleared only when the stored reset time is
     * older than expireDuration, so the count survives restarts within that window.
     */
    init {
        val currentTimeMillis = System.currentTimeMillis()
        if (isExpiredTask(cacheProvider, expireDuration, currentTimeMillis)) {
            // 清除試看計數並記錄本次重置時間
            // The count is removed before the new reset time is stamped. Both writes use apply(),
            // which is asynchronous.
            store.delete(TIME_KEY)
            cacheProvider.saveTimestamp(currentTimeMillis)
        }
    }

    private fun isExpiredTask(cacheProvider: PreviewTimestampCacheProvider, expiredDuration: Duration, currentTimeMillis: Long): Boolean {
        // A missing key reads as 0. The difference then equals the current epoch millis, so the
        // first construction resets and stamps the time.
        val expiredTimeMillis = cacheProvider.getTimestamp() ?: 0L
        val diff          = currentTimeMillis - expiredTimeMillis
        val expiredMillis = expiredDuration.inWholeMilliseconds

        // The comparison is strict. With 24 hours (86,400,000 ms), a difference of exactly that
        // value does not reset.
        return diff > expiredMillis
    }

    /**
     * 取得指定頻道的剩餘試看時間（秒）。
     *
     * @param channelId 頻道 ID，用於識別要檢查的試看項目
     * @return 剩餘時間（秒），最小值為 0
     */
    final override fun getRemainingSeconds(channelId: String): Int {
        // One count under TIME_KEY is shared by every channel. channelId does not select a
        // separate count.
        val used = store.read(TIME_KEY, 0)
        // For example, maxSeconds 60 with 75 used gives 0, not -15.
        return (maxSeconds - used).coerceAtLeast(0)
    }

    /**
     * 記錄指定頻道的一次試看，將其使用時間遞增。
     *
     * @param channelId 頻道 ID，用於識別要記錄的試看項目
     */
    final override fun recordPreview(channelId: String) {
        val used = store.read(TIME_KEY, 0)
        // Each call counts as one second against maxSeconds.
        val now = used + 1

        store.save(TIME_KEY, now)
    }

    /**
     * 檢查指定頻道的試看時間是否已耗盡。
     *
     * @param channelId 頻道 ID，用於識別要檢查的試看項目
     * @return `true` 如果試看時間已耗盡，否則 `false`
     */
    final override fun isExhausted(channelId: String): Boolean {
        // Using <= also treats a maxSeconds of 0 or less as exhausted.
        return getRemainingSeconds(channelId) <= 0
    }

    companion object {
        private const val TIME_KEY = "preview_time_second"
    }
}
