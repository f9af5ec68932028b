/*
 * Creates a playlist on the repository's dispatcher and, for a non-null result, passes its
 * converted request to the view model's action processor; a null result is dropped.
 */
package unnamed

import com.zentevia.asiaplay.cloud.model3.PersonalPlaylistInfo
import kotlinx.coroutines.withContext

class ProcessRequestCreatePlaylistCoroutine(
    val viewModel: SocialProfileViewModel2,
) {
    suspend fun run () {
        val repository = viewModel.repository
        val info: PersonalPlaylistInfo? = withContext(repository.dispatcher) {
            repository.createPlaylist()
        }
        val request = info?.toPlaylistRequest()
        request?.let {
            viewModel.actionProcessor.process(it)
        }
    }
}
