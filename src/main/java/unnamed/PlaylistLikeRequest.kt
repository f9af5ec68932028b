package unnamed

import kotlinx.coroutines.withContext

internal object PlaylistLikeRequest {
    suspend fun likePlaylistRequest(
        contract: GenericFeatureContentPoolContract?,
        programId: String?,
        listener: PlaylistLikeListener?
    ) {
        // contract must be non-null or this throws. The like runs on the contract's dispatcher.
        val result = withContext(contract!!.dispatcher) {
            PlaylistLikeOperation.likePlaylist(contract, programId)
        }

        when (result) {
            is LikeResult.Success -> { }
            is LikeResult.Error -> { result.error?.code }
            is LikeResult.Failure -> { result.throwable.message }
        }
    }
}
