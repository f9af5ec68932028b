/*
 * Reloads a profile's created or saved playlists on the repository dispatcher. It then filters
 * them by status according to whether the profile is the viewer's own, maps them to list items and
 * publishes the list.
 */
package unnamed

import com.zentevia.asiaplay.cloud.model3.GqlPersonalPlaylistConnection
import com.zentevia.asiaplay.cloud.model3.type.GqlResourceStatus
import com.zentevia.asiaplay.model.social.PlaylistVideoItem
import kotlinx.coroutines.withContext

suspend fun SocialPlaylistSeeAllViewModel.refreshPersonalPlaylist() {
    val loadResult = when (info.playListType) {
        ListConfig.SaveState.CREATED -> withContext(repository.dispatcher) {
            repository.loadCreatedPersonalPlaylists(info.profileId)
        }
        ListConfig.SaveState.SAVED -> withContext(repository.dispatcher) {
            repository.loadSavedPersonalPlaylists(info.profileId)
        }
    }

    // A null load result or value leads to an empty list being published.
    val connection: GqlPersonalPlaylistConnection? = loadResult?.value

    val records = connection?.records ?: emptyList()

    val filteredRecords = records.filter { item ->
        val status = item.status
        // The owner keeps published, hidden, unpublished and deleted records; other viewers keep
        // only published ones.
        if (info.self) {
            status == GqlResourceStatus.PUBLISHED
                    || status == GqlResourceStatus.HIDDEN
                    || status == GqlResourceStatus.UNPUBLISHED
                    || status == GqlResourceStatus.DELETED
        } else {
            status == GqlResourceStatus.PUBLISHED
        }
    }

    // Only published records become visible items and hidden records become hidden items; every
    // other status is dropped here.
    val convertList = filteredRecords.mapNotNull { item ->
        when (item.status) {
            GqlResourceStatus.PUBLISHED -> PlaylistVideoItem.VisibleItem(PlaylistMapper.map(item))
            GqlResourceStatus.HIDDEN -> PlaylistVideoItem.HiddenItem(PlaylistMapper.map(item))
            else -> null
        }
    }

    (playlistsLiveData as MutableObservableData).publish(convertList)
}
