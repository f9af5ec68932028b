/*
 * Creates a published playlist holding one item and reports the outcome through the view model:
 * the new playlist id on success, otherwise the error code, which may be null, on the failure
 * flow.
 */
package unnamed

import com.zentevia.asiaplay.cloud.model3.GqlPlaylistItem
import com.zentevia.asiaplay.cloud.model3.type.GqlPrivacyStatus

private class CreatePlaylistCoroutine(
    private val viewModel: SocialInvitePopUpViewModel,
    private val playlistName: String,
    private val itemId: String,
    private val itemTitle: String,
) {
    suspend operator fun invoke() {

        val result = viewModel.playlistRepository.createPlaylistCoroutine(null, playlistName, "",
            GqlPrivacyStatus.PUBLISHED, listOf(GqlPlaylistItem(itemId, itemTitle)))
        val playlistId = result.first
        if (playlistId != null) {
            viewModel.createdAction.emit(playlistId)
        } else {
            viewModel.failedAction.emit(result.second?.code)
        }
    }
}
