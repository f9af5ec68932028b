/*
 * Models the player's skip control: hidden, a skip-intro or skip-recap prompt holding the
 * segment's end position, or a credits countdown that may offer a watch-credits button.
 */
package com.zentevia.asiaplay.viewmodel.player

import com.zentevia.asiaplay.player.util.PlayPosition

sealed class SkipControlState {
    object Hidden : SkipControlState()

    data class ShowSkipIntro(
        val endPosition: PlayPosition,
    ) : SkipControlState()

    data class ShowSkipRecap(
        val endPosition: PlayPosition,
    ) : SkipControlState()

    data class ShowCreditCountdown(
        val countdownSeconds: Int,
        val showWatchCreditsButton: Boolean,
    ) : SkipControlState()
}
