/*
 * Two-state loading flag, Idle or Loading, with no progress value or payload.
 */
package com.zentevia.asiaplay.accountflow.model

sealed class LoadingState {
    data object Idle : LoadingState()
    data object Loading : LoadingState()
}
