/*
 * Emits Unit on the view model's stickerEvents flow, suspending while that emit suspends.
 */
package unnamed

class NoEpgErrorSender(
    private val viewModel: LiveTVPlayerActivityViewModel
) {

    suspend fun sendNoEpgDataError() {
        viewModel.stickerEvents.emit(Unit)
    }
}
