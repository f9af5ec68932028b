/*
 * Marks a playlist as liked in local state first, then calls the repository and emits a
 * confirmation message. It updates the selected playlist and the first unliked match in the
 * created and recommended lists, then refreshes the detail items.
 */
package unnamed

import com.zentevia.asiaplay.R

suspend fun SocialPlayListViewModel.likePlaylist(playlistId: String) {
    selectedPlaylist.value?.let { p ->
        if (p.id == playlistId && !p.liked) {
            p.liked = true
            // A null count becomes 1 and a count of 4 becomes 5. Playlists that are already liked
            // are skipped, so a repeated call does not count twice.
            p.likedCount = p.likedCount?.plus(1) ?: 1
            selectedPlaylist.value = p
        }
    }

    createdPlaylists.value?.let { list ->
        list.firstOrNull { it.id == playlistId && !it.liked }?.let {
            it.liked = true
            it.likedCount = it.likedCount?.plus(1) ?: 1
        }
        createdPlaylists.value = list
    }

    recommendedPlaylists.value?.let { list ->
        list.firstOrNull { it.id == playlistId && !it.liked }?.let {
            it.liked = true
            it.likedCount = it.likedCount?.plus(1) ?: 1
        }
        recommendedPlaylists.value = list
    }

    refreshDetailItems()
    repository.likePlaylist(playlistId)

    programsEvents.process(R.string.playlist_marked_as_liked)
}
