/*
 * Saves the editor's current playlist in the view model scope by sending its fields and items to
 * savePersonalPlaylistSuspend, then emits the response on searchRequests.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import com.zentevia.asiaplay.cloud.model3.GqlPlaylistItem
import kotlinx.coroutines.launch

fun PlaylistEditorViewModel.savePlaylist() {
        viewModelScope.launch {
            // A null playlist id is sent as an empty string.
            val id = playlist.id ?: ""
            val title = playlist.title
            val synopsis = playlist.synopsis
            val privacyStatus = playlist.privacyStatus

            // Items without an id are dropped, so three items with one null id send two entries.
            val itemsInput = playlistItems.mapNotNull { output ->
                val id = output.id ?: return@mapNotNull null
                GqlPlaylistItem(id = id, synopsis = output.synopsis)
            }

            val response = savePersonalPlaylistSuspend(
                id = id,
                title = title,
                synopsis = synopsis,
                privacyStatus = privacyStatus,
                items = itemsInput,
                repository = socialProfileRepository
            )
            searchRequests.emit(response)
        }
    }
