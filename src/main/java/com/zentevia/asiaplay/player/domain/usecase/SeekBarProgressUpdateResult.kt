package com.zentevia.asiaplay.player.domain.usecase

/**
 * Returns the new tracking state and the progress to display together.
 */
data class SeekBarProgressUpdateResult(
    val updatedState: ProgressTrackingState,
    val progressInfo: PlayerProgressTimeInfo
)
