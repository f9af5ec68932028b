/*
 * Returns the new tracking state together with its derived seek bar info.
 */
package com.zentevia.asiaplay.player.domain.usecase

internal data class PlayerProgressUpdateResult(
    val updatedState: ProgressTrackingState,
    val progressInfo: PlayerProgressTimeInfo
)
