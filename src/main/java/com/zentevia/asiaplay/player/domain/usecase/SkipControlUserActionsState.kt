package com.zentevia.asiaplay.player.domain.usecase

/**
 * State for tracking user interactions with skip controls
 *
 * @property skipRecapClicked Whether user has skipped the recap segment
 * @property skipIntroClicked Whether user has skipped the intro segment
 * @property keepWatchingCredits Whether user clicked "keep watching" to skip credit countdown
 */
data class SkipControlUserActionsState(
    val skipRecapClicked: Boolean = false,
    val skipIntroClicked: Boolean = false,
    val keepWatchingCredits: Boolean = false
)
