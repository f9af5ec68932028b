/*
 * Pairs a playback speed's display title with its numeric rate.
 */
package com.zentevia.asiaplay.viewmodel.player

data class PlaySpeedRate(
    val title: String,
    val rate: Float
)
