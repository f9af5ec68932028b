package com.zentevia.asiaplay.dialog.events

/**
 * events coming from inside an overlay dialog
 * */
sealed class OverlayEvent {
    /**
     * A single shared instance with no data, so only its type matters.
     */
    object Dismissed: OverlayEvent()
}
