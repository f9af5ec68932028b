/*
 * Three next-episode outcomes; being sealed, a when can cover them all.
 */
package com.zentevia.asiaplay.player.domain.usecase

sealed class NextEpisodeActionResult {
    object NavigateNext : NextEpisodeActionResult()
    object ReachDramaEnd : NextEpisodeActionResult()
    object ClosePlayer : NextEpisodeActionResult()
}
