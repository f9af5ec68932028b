/*
 * Groups the user-action, credit and UI states that a reset produces together.
 */
package com.zentevia.asiaplay.player.domain.usecase

data class SkipControlResetResult(
    val userActions: SkipControlUserActionsState,
    val creditState: CreditState,
    val uiState: SkipControlUIState
)
