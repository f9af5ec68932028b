/*
 * Passes each player event, in order, to handlePlayerState, and suspends until the event flow
 * completes or the calling coroutine is cancelled.
 */
package com.zentevia.asiaplay.viewmodel.player

import com.zentevia.asiaplay.player.manager.PlayerManager

internal suspend fun ShortDramaViewModel.initializePlayerController(playerManager: PlayerManager) {
    playerManager.getEventFlow().collect { playerState ->
        handlePlayerState(playerState)
    }
}
