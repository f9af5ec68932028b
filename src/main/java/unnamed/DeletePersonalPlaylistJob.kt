/*
 * Deletes the given playlist from the view model's content pool on that pool's own dispatcher.
 */
package unnamed

import kotlinx.coroutines.withContext

class DeletePersonalPlaylistJob(private val viewModel: SeeAllViewModel, private val playlistId: String) {
    suspend fun run() {
        withContext(viewModel.contentPool.dispatcher) {
            viewModel.contentPool.deletePlaylist(playlistId)
        }
    }
}
