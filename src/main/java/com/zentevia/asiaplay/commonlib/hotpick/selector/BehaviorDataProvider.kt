package com.zentevia.asiaplay.commonlib.hotpick.selector

/**
 * 行為資料提供者介面
 * 提供用戶行為資料統計，供策略決策使用
 */
interface BehaviorDataProvider {
    /**
     * 記錄「推薦內容發現」相關操作次數
     */
    suspend fun getRecommendedBehaviorTransferCount(): Int

    /**
     * 記錄「發現其他內容」相關操作次數
     */
    suspend fun getDiscoverBehaviorTransferCount(): Int

    /**
     * 推薦模式下，最小轉換次數限制
     */
    suspend fun getRecommendedTransferLimit(): Int

    /**
     * 發現模式下，最小轉換次數限制
     */
    suspend fun getDiscoverTransferLimit(): Int

    /**
     * 目標 Backend 是否有資料可供 HotPick 挑選
     *
     * @param backendId 目標 Backend ID
     * @return true 表示有資料可供挑選，false 表示資料不足
     */
    suspend fun hasContentForCuration(backendId: String): Boolean

    /**
     * 單次推薦的影片限制
     */
    suspend fun getVideoLimit(): Int
}
