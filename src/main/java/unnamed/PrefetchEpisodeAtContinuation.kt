/*
 * Runs the repository's episode prefetch on the repository's own dispatcher and returns its
 * result.
 */
package unnamed

import kotlinx.coroutines.withContext

suspend fun ShortDramaViewModel.prefetchEpisodeAt(episodeId: String, seriesId: String?, playerId: String?) =
    withContext(repository.dispatcher) {
        repository.prefetchEpisodeAt(episodeId, seriesId, playerId)
    }
