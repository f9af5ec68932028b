/*
 * Closed set of skip control displays: none, intro or recap skip with end position, credit
 * countdown, or countdown finished.
 */
package com.zentevia.asiaplay.player.domain.usecase

import com.zentevia.asiaplay.player.util.PlayPosition

sealed class SkipControlUIState {

    // 隱藏
    object Hidden: SkipControlUIState() {
        /**
         * Gives a readable name, since an object's default toString prints the class name and
         * hash.
         */
        override fun toString(): String = "Hidden"
    }

    // 顯示片頭跳過
    data class ShowSkipIntro(val endPosition: PlayPosition) : SkipControlUIState()

    // 顯示回憶跳過
    data class ShowSkipRecap(val endPosition: PlayPosition) : SkipControlUIState()

    // 顯示片尾倒計時
    data class ShowCreditCountdown(
        val countdownSeconds: Int,
        val showWatchCreditsButton: Boolean
    ) : SkipControlUIState()

    // 片尾倒計時結束
    data class CountdownFinished(val autoPlay: Boolean) : SkipControlUIState()
}
