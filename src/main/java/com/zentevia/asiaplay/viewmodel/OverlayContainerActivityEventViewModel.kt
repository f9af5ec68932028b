/*
 * Carries events from the hosting activity or SDK to its dialogs and fragments through three
 * independent SharedFlows, for bottom sheet, overlay and activity-to-dialog events. Senders call
 * the send methods, which emit inside viewModelScope, and collectors subscribe to the read-only
 * flows. With no replay, an event sent while nobody collects is lost.
 */
package com.zentevia.asiaplay.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zentevia.asiaplay.dialog.events.ActivityToDialogEvent
import com.zentevia.asiaplay.dialog.events.BottomSheetEvent
import com.zentevia.asiaplay.dialog.events.OverlayEvent
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/*
   Outside (Activity / SDK) -> Dialogs / Fragments
 */
class OverlayContainerActivityEventViewModel : ViewModel() {
    /**
     * One extra buffer slot with DROP_OLDEST keeps emit from suspending; if a second event arrives
     * before a slow collector takes the first, the older buffered one is discarded.
     */
    private val bottomSheetEvents = MutableSharedFlow<BottomSheetEvent>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val bottomSheetEventFlow = bottomSheetEvents.asSharedFlow()

    fun sendBottomSheetEvent(event: BottomSheetEvent) {
        // Launching lets callers send from non-suspending code; pending emits are cancelled when
        // the ViewModel is cleared.
        viewModelScope.launch {
            bottomSheetEvents.emit(event)
        }
    }

    private val overlayEvents = MutableSharedFlow<OverlayEvent>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val overlayEventFlow = overlayEvents.asSharedFlow()

    fun sendOverlayEvent(event: OverlayEvent) {
        viewModelScope.launch {
            overlayEvents.emit(event)
        }
    }

    private val activityEvents = MutableSharedFlow<ActivityToDialogEvent>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val activityEventFlow = activityEvents.asSharedFlow()

    fun sendActivityEvent(event: ActivityToDialogEvent) {
        viewModelScope.launch {
            activityEvents.emit(event)
        }
    }

    companion object {
    }
}
