package com.zentevia.asiaplay.commonlib.hotpick

import com.zentevia.asiaplay.commonlib.hotpick.abtest.ABTestGroup
import com.zentevia.asiaplay.commonlib.hotpick.abtest.HotPickABTestManager
import com.zentevia.asiaplay.commonlib.hotpick.cache.HotPickCacheManager
import com.zentevia.asiaplay.commonlib.hotpick.config.RemoteScenarioConfigProvider
import com.zentevia.asiaplay.commonlib.hotpick.model.HotPickSelectionResult
import com.zentevia.asiaplay.commonlib.hotpick.model.StrategyType
import com.zentevia.asiaplay.commonlib.hotpick.selector.DefaultHotPickValidator
import com.zentevia.asiaplay.commonlib.hotpick.selector.HotPickSelector
import com.zentevia.asiaplay.commonlib.hotpick.strategy.ScenarioStrategyResolver
import com.zentevia.asiaplay.commonlib.hotpick.tracker.SessionBehaviorTracker
import com.zentevia.asiaplay.commonlib.util.CPLog
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.time.Duration
import kotlin.time.Duration.Companion.minutes
import com.zentevia.asiaplay.commonlib.hotpick.selector.BehaviorDataProvider
import com.zentevia.asiaplay.commonlib.hotpick.selector.UserIdentityProvider

/**
 * Hot Pick 功能統一管理器，作為核心入口類別，集中管理 Hot Pick 功能的生命週期與核心協調邏輯。
 *
 * ## 核心責任 Core Responsibilities
 * 1. **狀態協調**: 使用快取管理器、會話追蹤器、選擇器、A/B測試、遠端設定
 * 2. **流程控制**: 編排完整的 Hot Pick 選擇流程（配置載入 → 會話檢查 → 快取檢查 → 選擇執行 → 結果返回）
 * 3. **資源管理**: 提供統一的生命週期方法（reset）
 * 4. **錯誤處理**: 在任何模組失敗時提供 fallback 值
 *
 * ## 單例模式 Singleton Pattern
 * 使用執行緒安全的雙重檢查鎖定模式確保全域只有一個實例：
 * ```kotlin
 * val manager = HotPickManager.getInstance(behaviorDataProvider, userIdentityProvider)
 * ```
 *
 * ## 核心選擇流程 Core Selection Flow
 * ```
 * Step 0: 遠端 API 配置載入 (RemoteScenarioConfigProvider)
 * Step 1: 會話過期檢查 (lastResetMillis 與 sessionExpireTime)
 * Step 2: 一次性使用檢查 (HotPickCacheManager - getValidSelection)
 * Step 3: 執行策略選擇 (HotPickSelector => resolver)
 * Step 4: 更新會話狀態 (sessionTracker.setCurationId())
 * ```
 *
 * ## 與其他模組的協調 Coordination with Other Modules
 * - **ScenarioStrategyResolver**: 通過 HotPickSelector 注入，執行策略選擇邏輯
 * - **HotPickCacheManager**: 儲存選擇結果與其 TTL
 * - **SessionBehaviorTracker**: 追蹤會話狀態與 curationId
 * - **HotPickSelector**: 封裝策略選擇與候選者驗證邏輯
 * - **HotPickValidator**: 透過 HotPickSelector 進行候選者驗證
 *
 * @property remoteConfig     遠端設定提供者
 * @property cacheManager     快取管理器，管理 selections 與 TTL
 * @property sessionTracker   會話行為追蹤器
 * @property selector         Hot Pick 選擇器，執行完整的選擇流程（策略 → 候選者 → 驗證）
 * @property abTestManager    Hot Pick A/B Test 分桶管理器，管理當前 Session 的 Group (A或B)
 *
 *
 */
class HotPickManager(
    private val remoteConfig: RemoteScenarioConfigProvider,
    private val cacheManager: HotPickCacheManager,
    private val sessionTracker: SessionBehaviorTracker,
    private val selector: HotPickSelector,
    // A/B 測試
    private val abTestManager: HotPickABTestManager
) {
    /**
     * A value of 0 means no session start has been recorded yet.
     */
    @Volatile
    private var lastResetMillis: Long = 0L

    /**
     * 處理用戶選擇的分組。
     * 如果 Group 發生變更，會自動觸發快取清除以獲取對應實驗組的資料。
     *
     * @param targetUserId 現在使用者 ID
     * @param baseLinked  影耘檔號
     * @param reason 執行結果原因
     */
    private fun assignGroup(targetUserId: String?, baseLinked: String?, reason: String?): ABTestGroup {
        val previousGroup = abTestManager.group
        // When a group exists and both ids are null, the old group is kept and the cache is left
        // alone.
        if (previousGroup != null && targetUserId == null && baseLinked == null ) {
            return previousGroup
        }

        // 判斷是否在白名單中，否則依最後一個字元決定 A / B
        val whiteLists = abTestManager.remoteConfig.whiteLists
        // Whitelist membership of baseLinked forces group B, whatever targetUserId is.
        val isGroupB = !baseLinked.isNullOrBlank() && whiteLists != null && whiteLists.contains(baseLinked)
        val determinedGroup = if (isGroupB) {
            ABTestGroup.GROUP_B
        }
        else if (targetUserId == null) {
            ABTestGroup.GROUP_A
        }
        else {
            // An empty user id has no last character and goes to group A. Letters are compared in
            // upper case.
            val lastChar = targetUserId.lastOrNull()?.uppercaseChar()
            if (lastChar == null) {
                ABTestGroup.GROUP_A
            }
            else {
                if (lastChar in HotPickABTestManager.groupACharacters) ABTestGroup.GROUP_A else ABTestGroup.GROUP_B
            }
        }

        abTestManager.group = determinedGroup

        // Group 變更時清除快取
        if (previousGroup != determinedGroup) {
            cacheManager.clear()
        }

        return determinedGroup
    }

    /**
     * 重置 HotPick Session 狀態
     *
     * 動作：
     * 1) Session 狀態恢復至新 Session：sessionCount=0，且 curationId 清空
     * 2) 清快取：HotPickCacheManager.clear()
     * 3) 清 Group：讓下一次 selectHotPick 會依新的 targetUserId/baseLinked 重新分桶（assignGroup）
     */
    @Synchronized
    fun reset() {
        resetSession()
        // Clearing the group makes the next assignGroup recompute it. Because null differs from
        // the new group, the cache is cleared once more.
        abTestManager.group = null
    }

    /** The A/B group of this session, or null before the first selection assigns one. */
    fun getCurrentABTestGroup(): ABTestGroup? = abTestManager.group

    /** The group as the experiment's user-property value, e.g. "hp_personalized$exp_1". */
    fun getCurrentExperimentValue(): String? = abTestManager.group?.toExperimentValue()

    /**
     * 核心選擇流程：執行 Hot Pick 選擇。
     *
     * 這是 HotPickManager 的核心入口方法，協調所有 Hot Pick 選擇相關模組執行完整的選擇流程。
     *
     * 0. 遠端配置：設定缺少時先載入並等待
     * 1. 檢查快取：優先使用 HotPickCacheManager 的快取結果
     * 2. 執行選擇：透過 selector.selectHotPickWithABTest() 執行完整選擇流程
     * 3. 更新狀態：設定新的結果到快取與 session tracker
     * 4. 返回結果：回傳 Hot Pick 選擇結果
     *
     * @param packageType  交給選擇器的方案類型
     * @param guestUserId  現在使用者 ID
     * @param subscriberId 影耘檔號
     * @return             HotPick 選擇結果
     *
     */
    suspend fun selectHotPick(packageType: String?, guestUserId: String?, subscriberId: String?): HotPickSelectionResult {
        val targetUserId = guestUserId
        val baseLinked = subscriberId
        // 在進行任何決策前，If Config is missing, initialize and wait
        if (!remoteConfig.hasResponse()) {
            // This suspends until fetchConfig invokes the callback. If the callback is never
            // invoked, only cancellation ends the wait.
            val configResponse = suspendCancellableCoroutine<Boolean> { cont ->
                remoteConfig.fetchConfig(RetryLoadConfigCallback(cont))
            }

            // A group is still assigned on failure, so the bucket is set even when the fallback
            // result is returned.
            if (!configResponse || !remoteConfig.hasResponse()) {
                assignGroup(targetUserId, baseLinked, "API_FAILED")
                return createFallbackResult()
            }
        }

        // 首次記錄起始時間，之後超過過期區間即重置 session
        synchronized(this) {
            // The first call only stamps the start time, so a session never expires on its first
            // call.
            if (lastResetMillis == 0L) lastResetMillis = System.currentTimeMillis()

            val currentTime = System.currentTimeMillis()
            val hotPickStrategy = remoteConfig.resolvedStrategies
            val expireDuration: Duration? = hotPickStrategy?.getSessionExpireTime()?.let {
                 // A missing or unparseable sessionExpireTime gives null, which turns off session
                 // expiry entirely.
                 try { Duration.parse(it) } catch (e: Exception) { null }
            }

            if (expireDuration != null) {
                val elapsed = currentTime - lastResetMillis
                // Durations below 15 minutes are raised to 15. For example, "PT5M" becomes 15
                // minutes, while "PT1H" stays one hour.
                val duration = if (expireDuration < CACHE_DURATION) CACHE_DURATION else expireDuration
                if (lastResetMillis > 0L && elapsed > duration.inWholeMilliseconds) {
                    resetSession()
                }
            }
        }

        // Group assignment runs outside the lock above.
        val determinedGroup = assignGroup(targetUserId, baseLinked, "normal")

        // 1. 檢查快取（Session 內的 N=1 快取機制）
        val cachedResult = cacheManager.getValidSelection()

        // A cached hit is returned without updating sessionTracker's curationId.
        if (cachedResult != null) {
            return cachedResult
        }

        // 2. 執行選擇 (HotPickSelector 進行 A/B Test 過濾與策略執行)
        val result = selector.selectHotPickWithABTest(packageType, determinedGroup)
        // A null result falls back to the default result, which is itself cached with a 30-second
        // TTL.
        if (result == null) {
            return createFallbackResult()
        }

        // 3. 將結果設定至快取（TTL）並更新 session tracker
        cacheManager.setTtlSeconds(result.resetTimeSeconds)
        cacheManager.store(result)

        sessionTracker.setCurationId(result.curationId)
        return result
    }

    /**
     * 在選擇失敗時建立 fallback 結果。
     */
    private fun createFallbackResult(): HotPickSelectionResult {
        val defaultStrategyId	= StrategyType.DEFAULT.id
        val defaultCurationId   = "HOT_PICKS"
        val fallbackStrategy 	= listOf(defaultCurationId)
        // The log says API_FAILED even when the fallback comes from an empty selection.
        CPLog.log("HotPick", "HotPick: [API_FAILED] Creating fallback result - strategyId=$defaultStrategyId, curationId=$defaultCurationId")

        // fallback 結果的 TTL 為 30 秒
        val result = HotPickSelectionResult(
            resetTimeSeconds     = 30,
            strategyId           = defaultStrategyId,
            groupId              = defaultStrategyId,
            curationId           = defaultCurationId,
            availableArguments   = fallbackStrategy
        )

        val overrideTtl = result.resetTimeSeconds

        cacheManager.setTtlSeconds(overrideTtl)

        cacheManager.store(result)
        sessionTracker.setCurationId(result.curationId)
        return result
    }

    /**
     * 重置會話狀態，以便在下一次播放時進行新的 Hot Pick 選擇。
    */
    private fun resetSession() {
        // Locking on sessionTracker changes both fields together for any code that locks on the
        // same tracker.
        synchronized(sessionTracker) {
            sessionTracker.sessionCount = 0
            sessionTracker.currentCurationId = null
        }

        cacheManager.clear()

        // This restarts the expiry window measured in selectHotPick.
        lastResetMillis = System.currentTimeMillis()
    }

    /**
     * 推薦系統環境。
     *
     */
    abstract class RecommendSystemEnvironment(val value: String) {
        /**
         * String templates and logs therefore yield the raw value, such as "uat-rc".
         */
        final override fun toString() = value

        object PROD : RecommendSystemEnvironment("prod")

        object UAT : RecommendSystemEnvironment("uat")

        object UATRC : RecommendSystemEnvironment("uat-rc")

        object VIP : RecommendSystemEnvironment("vip")
    }

    /**
     * 推薦系統地區。
     *
     */
    abstract class RecommendSystemRegion(val code: String) {
        final override fun toString() = code
        object ID : RecommendSystemRegion("ID")
        object SG : RecommendSystemRegion("SG")
        object TW : RecommendSystemRegion("TW")
    }

    companion object {
        @Volatile
        private var instance: HotPickManager? = null

        /**
         * This 15-minute floor is separate from LiveTVConstants.CACHE_DURATION.
         */
        private val CACHE_DURATION = 15.minutes

        fun getInstance(
            behaviorDataProvider: BehaviorDataProvider,
            userIdentityProvider: UserIdentityProvider
        ): HotPickManager {
            // Double-checked locking is used here. Once an instance exists, the arguments of later
            // calls are ignored.
            return instance ?: synchronized(this) {
                instance ?: create(behaviorDataProvider, userIdentityProvider).also {
                    instance = it
                }
            }
        }

        /**
         * 以行為資料與使用者身份 provider 建立 HotPickManager 與其相依元件。
         */
        fun create(
            behaviorDataProvider: BehaviorDataProvider,
            userIdentityProvider: UserIdentityProvider
        ): HotPickManager {
            // The provider is the one shared instance.
            val remoteConfig          = RemoteScenarioConfigProvider.getInstance()
            // The cache and tracker come from shared getInstance calls, so every created manager
            // shares them.
            val cacheManager          = HotPickCacheManager.getInstance()
            val sessionTracker        = SessionBehaviorTracker.getInstance()
            val validator             = DefaultHotPickValidator(behaviorDataProvider)
            val resolver              = ScenarioStrategyResolver(sessionTracker, remoteConfig)
            val selector              = HotPickSelector(resolver, validator, sessionTracker, userIdentityProvider)

            // A new HotPickABTestManager is made on each create, so group state is not shared
            // between managers.
            val abTestManager         = HotPickABTestManager(remoteConfig)

            return HotPickManager(
                remoteConfig,
                cacheManager,
                sessionTracker,
                selector,
                abTestManager
            )
        }
    }
}
