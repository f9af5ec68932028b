package unnamed

import kotlinx.coroutines.withContext

private class UnlikePlaylistWorker(
    private val repository: GenericFeatureContentPoolContract,
    private val query: String,
    private val callback: UnlikeCallback
) {
    suspend fun run() {
        // Suspends until the unlike call finishes on the repository's dispatcher; no result is
        // rethrown from here.
        val result = withContext(repository.dispatcher, UnlikePlaylistCall(null, repository, query))
        when (result) {
            is UnlikeResult.Success -> { }
            is UnlikeResult.ApiError -> { result.errors?.code }
            is UnlikeResult.Failure -> { result.throwable.message }
        }
    }
}
