/*
 * Reacts to control events from the view model: action code 3 clears the current error and then
 * reloads, and a dismiss drops the activity's bottom sheet reference.
 */
package com.zentevia.asiaplay.activity

import kotlinx.coroutines.flow.collectLatest
import unnamed.ControlEvent

private suspend fun ShortDramaPlayerActivity.observeControlEvents() {
    viewModel.controlEvents.collectLatest { event ->
        when (event) {
            is ControlEvent.Action -> {
                when (event.code) {
                    // Any other action code is ignored.
                    3 -> {
                        requireViewModel().clearError()
                        requireViewModel().reload()
                    }
                }
            }

            is ControlEvent.Dismiss -> {
                bottomSheet = null
            }
        }
    }
}
