/*
 * Asks the view model's content pool to unsave the given hidden playlist.
 */
package unnamed

class UnSaveHiddenPlayListCoroutine(
    val viewModel: SeeAllViewModel,
    val playlistId: String
) {
    suspend fun run () {
        viewModel.contentPool.unsaveHiddenPlaylist(playlistId)
    }
}
