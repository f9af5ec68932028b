/*
 * Clears the activity's overlay fragment reference each time the view model emits a dialog dismiss
 * event.
 */
package com.zentevia.asiaplay.activity

import kotlinx.coroutines.flow.collectLatest
import unnamed.DialogEvent

private suspend fun ShortDramaPlayerActivity.observeDialogEvents() {
    viewModel.dialogEvents.collectLatest { event ->
        when (event) {
            is DialogEvent.Dismiss -> {
                overlayFragment = null
            }
        }
    }
}
