/*
 * Loads a social playlist's detail data into SocialPlayListViewModel's live state. It fetches the
 * playlist on the repository dispatcher and reports an error event when it is missing, then loads
 * items and recommended programs concurrently while building the selected UI model. After both
 * finish it sets the view model values, posts built detail items, and fills createdPlaylists with
 * the author's playlists or an empty list, calling refreshDetailItems last.
 */
package unnamed

import com.zentevia.asiaplay.cloud.model3.GqlBaseErrors
import com.zentevia.asiaplay.cloud.model3.GqlPersonalPlaylistOutput
import com.zentevia.asiaplay.model.social.PlayListUIModel
import com.zentevia.asiaplay.model.social.ResourceStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

internal class SocialPlayListInitCoroutine(
    private val ownerViewModel: SocialPlayListViewModel,
    private val requestedPlaylistId: String
) {
    suspend fun CoroutineScope.invokeSuspend() {
        val playlistId = requestedPlaylistId
        val viewModel = ownerViewModel
        viewModel.playlistTitle.postValue(playlistId)
        val detailResult = withContext(viewModel.repository.dispatcher) {
            viewModel.repository.getPersonalPlaylist(playlistId)
        }
        val playlistData = detailResult.first as GqlPersonalPlaylistOutput?
        if (playlistData == null) {
            val errors = detailResult.second as GqlBaseErrors?
            val hasNotFoundError = errors.hasAnyErrorCode("personalPlaylist-0007")
            // With this code present loading goes on after the event, using a placeholder model
            // and no items.
            if (hasNotFoundError) {
                viewModel.detailItemsEvents.process(PlaylistError.PLAYLIST_UNAVAILABLE)
            } else {
                // Without this error code loading stops here
                viewModel.detailItemsEvents.process(PlaylistError.PLAYLIST_NOT_FOUND)
                return
            }
        }
        val itemsDeferred = async {
            playlistData?.let { playlistModel ->
                viewModel.loadPlaylistItems(playlistModel)
            } ?: emptyList()
        }
        val recommendedDeferred = async {
            viewModel.loadPrograms()
        }
        // apply binds only to the placeholder, so only the placeholder is marked selected here.
        val selectedModel = playlistData?.let {
            playlistData.toUIModel()
        } ?: PlayListUIModel(
            id = playlistId,
            displayName = "",
            status = ResourceStatus.UNPUBLISHED,
            description = "",
            videoCount = 0,
            isPrivate = false,
            followCount = 0,
            isFollowed = false,
            creatorPicUrl = "",
            creatorImageUrl = "",
            creatorName = "",
            creatorId = "",
            imgUrls = emptyList()
        ).apply {
            isSelected = true
        }
        // Both awaits finish before any value is set, and detailItems is built from the same
        // locals.
        val items = itemsDeferred.await()
        val recommended = recommendedDeferred.await()
        viewModel.selectedPlaylist.value = selectedModel
        viewModel.recommendedPlaylists.value = recommended
        viewModel.selectedItemIds.value = items
        viewModel.detailItems.postValue(
            SocialPlayListViewModel.buildDetailItems(
                SocialPlaylistDetailUIModel(
                    selectedPlaylist = selectedModel,
                    createdPlaylists = null,
                    recommendedPlaylists = recommended,
                    selectedItemIds = items
                )
            )
        )
        // Without playlist data or an author id an empty list is set; each path reaching here ends
        // with refreshDetailItems.
        if (playlistData == null) {
            viewModel.createdPlaylists.value = emptyList()
            viewModel.refreshDetailItems()
            return
        }
        val userId = playlistData.author?.let { playlistAuthor ->
            playlistAuthor.userId
        }
        if (userId == null) {
            viewModel.createdPlaylists.value = emptyList()
            viewModel.refreshDetailItems()
            return
        }
        // A null result is stored as an empty list.
        val createdPlaylists = viewModel.loadPersonalPlaylists(userId, playlistId) ?: emptyList()
        viewModel.createdPlaylists.value = createdPlaylists
        viewModel.refreshDetailItems()
    }
}
