/*
 * Passes the overlay event it was built with to the navigator's action processor.
 */
package unnamed

class SendOverlayEventAction(
    private val activityViewModel: Navigator,
    private val overlayEvent: OverlayEvent
) {

    suspend fun execute() {
        activityViewModel.actionProcessor.process(overlayEvent)
    }
}
