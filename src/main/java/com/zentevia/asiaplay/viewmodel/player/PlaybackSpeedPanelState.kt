package com.zentevia.asiaplay.viewmodel.player

/**
 * Playback speed panel state
 */
sealed class PlaybackSpeedPanelState {
    /** Panel is hidden */
    data object Hidden : PlaybackSpeedPanelState()
    /** Panel is visible */
    data object Visible : PlaybackSpeedPanelState()
}
