package com.zentevia.asiaplay.player.model

/**
 * The panel the subtitle and audio picker shows; MAIN is the list of both, AUDIO the audio tracks.
 */
enum class PickerMode {
    MAIN,
    AUDIO
}
