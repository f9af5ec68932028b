package unnamed

import kotlinx.coroutines.withContext

/**
 * Unlikes the personal playlist identified by [playlistId] on the repository's dispatcher.
 */
internal suspend fun SocialPlaylistSeeAllViewModel.unLikePersonalPlaylist(playlistId: String) {
    // Suspends until the request finishes, then resumes on the caller's context.
    withContext(repository.dispatcher) {
        repository.unlikePlaylistRequest(playlistId)
    }
}
