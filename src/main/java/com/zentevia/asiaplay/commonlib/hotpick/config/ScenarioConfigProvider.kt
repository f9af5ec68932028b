package com.zentevia.asiaplay.commonlib.hotpick.config

import com.zentevia.asiaplay.commonlib.hotpick.model.StrategyConfig
import com.zentevia.asiaplay.commonlib.hotpick.model.UserIdentity
import kotlin.time.Duration

/**
 * 場景配置提供者介面
 *
 * 提供用戶身份等場景的策略配置
 */
interface ScenarioConfigProvider {
    /**
     * 取得指定用戶身份的啟用策略列表
     *
     * @param userIdentity 用戶身份
     * @return 該身份啟用的策略配置列表
     */
    fun getStrategiesForUser(userIdentity: UserIdentity): List<StrategyConfig>

    /**
     * 取得快取過期時間（秒）
     */
    val cacheTimeSeconds: Int

    /**
     * 取得 session 狀態過期時間
     */
    val sessionStatusExpireDuration: Duration

    /**
     * 取得 Item Page 訪問次數門檻
     */
    val itemPageVisitThreshold: Int

    /**
     * 檢查配置是否可用
     */
    val isConfigAvailable: Boolean

    /**
     * 手動刷新配置
     *
     * @param onComplete 刷新完成後的回呼，參數為是否成功
     */
    fun refresh(onComplete: ((Boolean) -> Unit)? = null)
}
