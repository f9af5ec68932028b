/*
 * Runs the playlist like operation on the contract's dispatcher and turns each of the three result
 * kinds into the matching listener callback.
 */
package unnamed

import kotlinx.coroutines.withContext

internal object PlaylistLikeRequest {
    suspend fun likePlaylistRequest(
        contract: GenericFeatureContentPoolContract?,
        programId: String?,
        listener: PlaylistLikeListener?
    ) {
        // The contract must not be null here; a null contract fails at the !! before any work is
        // done.
        val result = withContext(contract!!.dispatcher) {
            PlaylistLikeOperation.likePlaylist(contract, programId)
        }

        // A null error code or a null throwable message is passed to the listener as "". A null
        // listener means the result is ignored.
        when (result) {
            is LikeResult.Success -> { listener?.onStatusChanged(result.liked) }
            is LikeResult.Error -> { listener?.onError(result.error?.code ?: "") }
            is LikeResult.Failure -> { listener?.onMessage(result.throwable.message ?: "") }
        }
    }
}
