/*
 * Returns a new progress state together with its computed time info.
 */
package com.zentevia.asiaplay.player.domain.usecase

internal data class SeekBarProgressUpdateResult(
    val updatedState: ProgressTrackingState,
    val progressInfo: PlayerProgressTimeInfo
)
