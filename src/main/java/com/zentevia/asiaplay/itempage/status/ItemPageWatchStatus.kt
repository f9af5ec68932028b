/*
 * Immutable snapshot of the item page watch button, holding page flags plus the button's behavior
 * and text. The three derived flags each compare watchButtonBehavior with one value, so at most
 * one of them is true at a time.
 */
package com.zentevia.asiaplay.itempage.status

import com.zentevia.asiaplay.helper.ItemPageWatchHelper.WatchButtonBehavior

/**
 * 影片作品頁觀看按鈕狀態
 */
class ItemPageWatchStatus(
    // 表示是否正在進行初始化作業
    val isInitializing: Boolean = true,
    // 確認角色場景
    val isConfirmScenario: Boolean = false,
    // 兌換按鈕
    val hasRedeemButton: Boolean = false,
    val hasUnpublishedNoteLayout: Boolean = false,
    val watchButtonBehavior: WatchButtonBehavior = WatchButtonBehavior.NONE,
    val watchButtonText: String? = null
) {

    val isPayAndPlay: Boolean
        get() = (watchButtonBehavior == WatchButtonBehavior.PAY_AND_PLAY)

    val isLoginAndSignup: Boolean
        get() = (watchButtonBehavior == WatchButtonBehavior.LOGIN_AND_SIGNUP)

    val isShowNotSupportReason: Boolean
        get() = (watchButtonBehavior == WatchButtonBehavior.SHOW_NOT_SUPPORT_REASON)
}
