package com.zentevia.asiaplay.dialog.events

/**
 * events coming from a bottom sheet dialog
 * */
sealed class BottomSheetEvent {
    /**
     * Carries the raw Int state, so events with equal states compare equal.
     */
    data class StateChanged(val state: Int): BottomSheetEvent()
    object Dismissed: BottomSheetEvent()
}
