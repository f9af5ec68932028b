/*
 * Runs DeletePlaylistCoroutine for playlistId on the view model contract's dispatcher, suspending
 * until it finishes.
 */
package unnamed

import kotlinx.coroutines.withContext

class PlaylistDeleter(val viewModel: SocialProfileViewModel2, val playlistId: String) {
    suspend operator fun invoke() {
        val contract = viewModel.contract
        withContext(contract.dispatcher){
            DeletePlaylistCoroutine(contract, playlistId)()
        }
    }

}
