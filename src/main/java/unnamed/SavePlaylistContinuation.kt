/*
 * Marks a playlist as saved in the selected, created and recommended playlist holders before the
 * request is sent, then refreshes the detail items and emits the followed message. The save
 * request runs on the repository's dispatcher. If it returns Idle, the saved flag and count are
 * put back from rollbackInfo, and SAVE_OVER_LIMIT is emitted.
 */
package unnamed

import com.zentevia.asiaplay.R
import kotlinx.coroutines.withContext

private suspend fun SocialPlayListViewModel.savePlaylist(playListId: String, rollbackInfo: PlaylistParams) {
    selectedPlaylist.value?.let {
        // Playlists already marked saved are skipped, so a repeated call does not increase the
        // count twice.
        if (it.id == playListId && !it.saved) {
            it.saved = true
            it.savedCount = (it.savedCount ?: 0) + 1
            selectedPlaylist.value = it
        }
    }
    createdPlaylists.value?.let {
        it.firstOrNull { data -> data.id == playListId && !data.saved }?.let { model ->
            model.saved = true
            model.savedCount = (model.savedCount ?: 0) + 1
        }
        // The list is written back even when no playlist matched.
        createdPlaylists.value = it
    }
    recommendedPlaylists.value?.let {
        it.firstOrNull { data -> data.id == playListId && !data.saved }?.let { model ->
            model.saved = true
            model.savedCount = (model.savedCount ?: 0) + 1
        }
        recommendedPlaylists.value = it
    }
    refreshDetailItems()
    programsEvents.emit(R.string.playlist_followed)
    val result = withContext(repository.dispatcher) {
        repository.savePlaylistRequest(playListId)
    }
    // Rollback matches by id alone and uses index as the count and isLocal as the flag.
    if(result is LoadResult.Idle) {
        val savedCount = rollbackInfo.index
        val saved = rollbackInfo.isLocal
        val id = rollbackInfo.playlistId
        selectedPlaylist.value?.let {
            if(it.id == id) {
                it.saved = saved
                it.savedCount = savedCount
                selectedPlaylist.value = it
            }
        }
        createdPlaylists.value?.let {
            it.firstOrNull{ data -> data.id == id }?.let { model ->
                model.saved = saved
                model.savedCount = savedCount
            }
            createdPlaylists.value = it
        }
        recommendedPlaylists.value?.let {
            it.firstOrNull{ data -> data.id == id }?.let { model ->
                model.saved = saved
                model.savedCount = savedCount
            }
            recommendedPlaylists.value = it
        }
        refreshDetailItems()
        detailItemsEvents.emit(PlaylistAction.SAVE_OVER_LIMIT)
    }
}
