/*
 * Passes the bottom sheet event to the navigator's action processor.
 */
package unnamed

class SendBottomSheetEventJob(private val viewModel: Navigator, private val event: BottomSheetEvent) {
    suspend fun run() {
        viewModel.actionProcessor.send(event)
    }
}
