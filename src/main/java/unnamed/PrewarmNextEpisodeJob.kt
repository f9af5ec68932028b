/*
 * Fetches media info for the next episode on the IO dispatcher and caches it under the given key.
 * If prewarming is enabled, it also hands the info to the current player to prewarm. Nothing is
 * cached when no info comes back, the scope is cancelled, or the view model's requestVersion no
 * longer equals the expected sequence.
 */
package unnamed

import com.zentevia.asiaplayplayerkit.PlayRequest
import com.zentevia.asiaplayplayerkit.player.fetchMediaInfo
import com.zentevia.vcms.model3.CPMediaInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext

class PrewarmNextEpisodeJob(
    private val viewModel: ShortDramaViewModel,
    private val expectedSequence: Long,
    private val cacheKey: PlaybackCacheKey,
    private val playerController: PlayerController,
    private val contentId: String,
    private val sourceId: String,
    private val dataSource: String
) {
    suspend fun run(scope: CoroutineScope) {
        val mediaInfo = withContext(Dispatchers.IO) {
            FetchMediaInfoJob(contentId, sourceId, playerController).run()
        }

        if (mediaInfo == null) {
            return
        }

        // Throws CancellationException if the scope was cancelled during the fetch, so a dead
        // request caches nothing.
        scope.coroutineContext.ensureActive()

        // The result is dropped once the view model has moved on to another request
        if (viewModel.requestVersion != expectedSequence) {
            return
        }

        viewModel.playbackCache.cache.put(cacheKey, mediaInfo)

        playerController.playerHolder?.player?.let { player ->
            if (playerController.prewarmEnabled) {
                player.prewarmNextMediaItem(mediaInfo)
            }
        }
    }

    /**
     * Builds a premium play request for the content and source, then fetches its media info
     * through the current player. It yields null when there is no holder or player.
     */
    private class FetchMediaInfoJob(
        private val contentId: String,
        private val sourceId: String,
        private val playerController: PlayerController
    ) {
        suspend fun run(): CPMediaInfo? {
            val playerInfo = PlayRequest.createPremiumRequestWithMediaInfo(
                contentId,
                sourceId,
                0,
                null,
                null
            )

            return playerController.playerHolder?.player?.let { player ->
                player.fetchMediaInfo(playerInfo)
            }
        }
    }
}
