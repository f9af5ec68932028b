package com.zentevia.asiaplay.commonlib.hotpick.abtest

import com.zentevia.asiaplay.commonlib.hotpick.config.RemoteScenarioConfigProvider

/**
 * Hot Pick A/B Test 分桶管理器：保存當前 Session 的 Group (A 或 B)。HotPickManager 依白名單
 * (remoteConfig.whiteLists) 與使用者 ID 的最後一個字元決定分組後寫入 group。
 */
class HotPickABTestManager(val remoteConfig: RemoteScenarioConfigProvider) {

    /** The group of this session; null until HotPickManager assigns one, and again after a reset. */
    @Volatile
    var group: ABTestGroup? = null

    companion object {
        /**
         * Ids end in a hexadecimal digit (compared in upper case); the lower half of the digits
         * goes to group A and the upper half (8-F) to group B.
         */
        val groupACharacters: Set<Char> = setOf('0', '1', '2', '3', '4', '5', '6', '7')
    }
}
