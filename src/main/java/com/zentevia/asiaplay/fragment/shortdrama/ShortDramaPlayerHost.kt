/*
 * Declares what a short-drama host must expose to drive playback: its PlayerManager, loading a
 * program by id, and starting, pausing, stopping, releasing and resetting the player.
 */
package com.zentevia.asiaplay.fragment.shortdrama

import android.os.Bundle
import com.zentevia.asiaplay.player.IUserLogPassable
import com.zentevia.asiaplay.player.manager.PlayerManager

interface ShortDramaPlayerHost {
    val playerManager: PlayerManager
    fun loadProgram(programId: String)
    fun startPlayback(extraData: Bundle, userLogPassable: IUserLogPassable)
    fun pause()
    fun stop()
    fun release()
    fun resetPlayer()
}
