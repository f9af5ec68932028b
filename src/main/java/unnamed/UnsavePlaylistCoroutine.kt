/*
 * Marks one playlist as unsaved in the selected, created and recommended playlists held by the
 * view model, lowering each saved count, then refreshes the detail items. Only after that does it
 * call UnsavePlaylistSuspend on the repository's dispatcher and emit the unfollowed message, so
 * local state changes first.
 */
package unnamed

import com.zentevia.asiaplay.R
import kotlinx.coroutines.withContext

internal suspend fun unsavePlaylistCoroutine(
    viewModel: SocialPlayListViewModel,
    playlistId: String,
) {
    viewModel.selectedPlaylist.value?.let { playlist ->
        if (playlist.id == playlistId && playlist.saved) {
            playlist.saved = false
            // Lowers the count by one, never below zero, and turns a null count into 0: 3 becomes
            // 2, 0 stays 0.
            playlist.savedCount = (playlist.savedCount?.minus(1))?.coerceAtLeast(0) ?: 0
            viewModel.selectedPlaylist.value = playlist
        }
    }
    viewModel.createdPlaylists.value?.let { playlists ->
        val playlist = playlists.firstOrNull { it.id == playlistId && it.saved }
        playlist?.let {
            playlist.saved = false
            playlist.savedCount = (playlist.savedCount?.minus(1))?.coerceAtLeast(0) ?: 0
        }
        // The list is assigned back even when no playlist matched.
        viewModel.createdPlaylists.value = playlists
    }
    viewModel.recommendedPlaylists.value?.let { playlists ->
        val playlist = playlists.firstOrNull { it.id == playlistId && it.saved }
        playlist?.let {
            playlist.saved = false
            playlist.savedCount = (playlist.savedCount?.minus(1))?.coerceAtLeast(0) ?: 0
        }
        viewModel.recommendedPlaylists.value = playlists
    }
    viewModel.refreshDetailItems()
    withContext(viewModel.repository.dispatcher) {
        // If this call throws, the local changes above stay in place and the message below is not
        // emitted.
        unnamed.UnsavePlaylistSuspend(playlistId)
    }
    viewModel.programsEvents.emit(R.string.playlist_unfollowed)
}
