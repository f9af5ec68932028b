/*
 * Toggles keepScreenOn on a player view, but only if the view did not have it set when the
 * controller was built.
 */
package com.zentevia.asiaplayplayerkit.player

import android.view.View
import java.lang.ref.WeakReference

/**
 * 螢幕鎖定
 */
class ScreenLockController constructor(playerView: View) {
    /**
     * Weak, so this controller never keeps the view alive; once the view is collected, both calls
     * do nothing.
     */
    @JvmField
    val playerViewRef: WeakReference<View>

    @JvmField
    val originalKeepScreenOn: Boolean

    init {
        originalKeepScreenOn = playerView.keepScreenOn
        playerViewRef = WeakReference(playerView)
    }

    // 外部要鎖定螢幕時，呼叫
    fun acquireScreenOnKeep() {
        if (!originalKeepScreenOn) {
            playerViewRef.get()?.keepScreenOn = true
        }
    }

    // 外部要釋放螢幕鎖定時，呼叫
    fun releaseScreenOnKeep() {
        if (!originalKeepScreenOn) {
            playerViewRef.get()?.keepScreenOn = false
        }
    }
}
