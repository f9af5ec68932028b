/*
 * Pairs a subtitle track id with its language.
 */
package com.zentevia.asiaplay.player.manager

data class SubtitleTrack(val id: String, val language: String)
