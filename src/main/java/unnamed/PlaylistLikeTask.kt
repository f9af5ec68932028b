/*
 * Runs the same playlist like operation on the view model's contract dispatcher and discards its
 * result.
 */
package unnamed

import kotlinx.coroutines.withContext

internal object PlaylistLikeTask {
    suspend fun likePersonalPlaylist(target: GenericFeatureContentPoolViewModel, programId: String?) {
        val contract = target.contract
        withContext(contract.dispatcher) {
            PlaylistLikeOperation.likePlaylist(contract, programId)
        }
    }
}
