package com.zentevia.asiaplay.player.manager

/**
 * An audio track the player offers, as [SubtitleTrack] is a subtitle one: the id the player
 * knows it by and its language code.
 */
data class AudioTrack(val id: String, val language: String)
