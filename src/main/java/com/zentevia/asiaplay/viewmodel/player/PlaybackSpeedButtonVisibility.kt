/*
 * Hides the speed button, or shows it labelled with given text.
 */
package com.zentevia.asiaplay.viewmodel.player

sealed class PlaybackSpeedButtonVisibility {
    data object Hidden : PlaybackSpeedButtonVisibility()
    data class Visible(val displayText: String) : PlaybackSpeedButtonVisibility()
}
