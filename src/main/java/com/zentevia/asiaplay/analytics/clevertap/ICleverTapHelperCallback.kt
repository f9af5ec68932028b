package com.zentevia.asiaplay.analytics.clevertap

/**
 * 提供給外部與 CleverTap 功能互動的回呼介面。
 */
interface ICleverTapHelperCallback {
    /**
     * 是否已經開啟clevertap
     */
    fun isEnabled(): Boolean

    /**
     * 判斷使用者是否允許該分類
     */
    fun isChannelAllowed(id: String): Boolean

    /**
     * 是否允許正式環境
     */
    fun isProductionAllowed(): Boolean

    /**
     * 預設的 Channel ID
     */
    fun getDefaultChannelId(): String?
}
