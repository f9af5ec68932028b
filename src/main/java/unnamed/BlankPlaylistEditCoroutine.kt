/*
 * Fills the editor's item list from the playlist, or an empty list, then processes the playlist.
 */
package unnamed

internal suspend fun blankPlaylistEditCoroutine(viewModel: PlaylistEditorViewModel) {
        viewModel.playlistItems = viewModel.playlist.playlistItems ?: ArrayList()
        viewModel.actionProcessor.process(Triple(viewModel.playlist, null, null))
}
