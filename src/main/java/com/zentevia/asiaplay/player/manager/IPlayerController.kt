/*
 * Declares the subtitle and audio track selection calls that the player manager implements.
 */
package com.zentevia.asiaplay.player.manager

interface IPlayerController {
    fun selectSubtitleTrack(trackId: String?)
    fun setAudioTrack(trackId: String)
}
