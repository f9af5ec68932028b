package com.zentevia.asiaplay.viewmodel.player

import com.zentevia.asiaplay.cloud.model3.GqlPlaySpeedRate

/**
 * Configuration for playback speed functionality
 *
 * @property isAvailable Whether playback speed feature is available
 * @property speedRates Available speed options
 * @property currentSpeed Current playback speed
 * @property defaultSpeedIndex Default selected index
 */
data class PlaybackSpeedConfig(
    val isAvailable: Boolean = false,
    val speedRates: List<GqlPlaySpeedRate> = emptyList(),
    val currentSpeed: Float = 1.0f,
    val defaultSpeedIndex: Int = 0
) {
    /**
     * Get display title for the given speed, or "1x" if none matches
     */
    fun getTitleForSpeed(speed: Float): String {
        // Matching uses exact Float equality, so 1.25f finds only a rate stored as exactly 1.25f;
        // any miss falls back to "1x".
        return speedRates.find { it.rate == speed }?.title ?: "1x"
    }
}
