package com.zentevia.asiaplay.dialog.events

/**
 * should be used when the dialog needs to be dismissed upon some action taken in outer activities
 * */
sealed class ActivityToDialogEvent {
    /**
     * Data class, so two dismiss events with the same dialogTag compare equal.
     */
    data class DismissDialog(val dialogTag: String): ActivityToDialogEvent()
}
