package com.zentevia.asiaplay.commonlib.hotpick.selector

import com.zentevia.asiaplay.commonlib.hotpick.model.UserIdentity

/**
 * 用戶身份提供者介面
 *
 * 提供當前用戶身份類型（GUEST/FANS/LOVER），供 HotPick 推薦策略使用。
 */
interface UserIdentityProvider {
    /**
     * 取得當前用戶身份
     * @return GUEST/FANS/LOVER
     */
    val currentUserIdentity: UserIdentity

    /**
     * 取得指定 packageType 代表的用戶身份
     *
     * @param packageType 方案類型
     * @return 對應的 UserIdentity
     */
    fun getUserIdentityFromPackageType(packageType: String): UserIdentity
}
