package com.zentevia.asiaplay.commonlib.hotpick.model

/**
 * 用戶身份類型
 *
 * 與 UserIdentityProvider.currentUserIdentity 回傳值同步
 */
enum class UserIdentity {
    /** 訪客身份 */
    GUEST,

    /** 一般會員身份 */
    FANS,

    /** 協人身份 */
    LOVER
}
