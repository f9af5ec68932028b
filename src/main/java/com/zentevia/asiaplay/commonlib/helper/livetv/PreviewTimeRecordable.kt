package com.zentevia.asiaplay.commonlib.helper.livetv

/**
 * 可以透過不同儲存方式實作的試看紀錄器 (可改用資料庫實作)。
 *
 */
interface PreviewTimeRecordable {
    /**
     * 取得剩餘試看時間（秒）。
     *
     * @return 剩餘時間（秒）
     */
    fun getRemainingSeconds(channelId: String): Int

    /**
     * 紀錄一次試看。
     */
    fun recordPreview(channelId: String)

    /**
     * 檢查試看時間是否已耗盡。
     *
     * @param channelId 頻道 ID，用於識別要檢查的試看項目
     * @return `true` 如果試看時間已耗盡，否則 `false`
     */
    fun isExhausted(channelId: String): Boolean

    /**
     * 獲取最大試看秒數。
     */
    val maxSeconds: Int
}
