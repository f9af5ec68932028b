/*
 * Impression bookkeeping by card key: mark a key and query it.
 */
package com.zentevia.asiaplay.commonlib.impression

/**
 * 公用的卡片曝光管理器介面
 */
interface ICardImpressionAdapter {
    fun markImpressed(key: String)
    fun isImpressed(key: String): Boolean
}
