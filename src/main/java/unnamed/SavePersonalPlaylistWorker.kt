/*
 * Saves a playlist under the given name on the repository's dispatcher. Only when the call returns
 * LoadResult.Idle does it emit playlistSavedEvent and then pass items to viewModel.playlists.l.
 */
package unnamed

import kotlinx.coroutines.withContext

private class SavePersonalPlaylistWorker(
    private val viewModel: SeeAllViewModel,
    private val playlistName: String,
    private val items: ArrayList<Any>
) {
    internal suspend fun run() {
        val repository = viewModel.repository
        val result = withContext(repository.dispatcher, SavePlaylistCall(null, repository, playlistName))
        if (result is LoadResult.Idle) {
            viewModel.playlistSavedEvent.emit(Unit)
            viewModel.playlists.l(items)
        }
    }
}
