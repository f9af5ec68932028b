package unnamed

import kotlinx.coroutines.withContext

private class UnlikePlaylistWorker(
    private val repository: GenericFeatureContentPoolContract,
    private val query: String,
    private val callback: UnlikeCallback
) {
    suspend fun run() {
        // Suspends until the unlike call finishes on the repository's dispatcher; the callback hears
        // the outcome, and no result is rethrown from here.
        val result = withContext(repository.dispatcher, UnlikePlaylistCall(null, repository, query))
        when (result) {
            is UnlikeResult.Success -> { callback.onStatusChanged(result.liked) }
            is UnlikeResult.ApiError -> { callback.onError(result.errors?.code ?: "") }
            is UnlikeResult.Failure -> { callback.onMessage(result.throwable.message ?: "") }
        }
    }
}
