package com.zentevia.asiaplay.commonlib.hotpick.selector

/**
 * HotPick 候選影集驗證介面
 */
interface HotPickValidator {

    /**
     * 判斷指定影集是否應該推薦給此用戶
     *
     * @param backendId HotPick backendId
     * @return true 表示應該推薦，false 表示應該過濾
     */
    suspend fun isValid(backendId: String): Boolean
}
