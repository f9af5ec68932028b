/*
 * Creates a playlist from the inserted items' ids on the repository's IO dispatcher. It then
 * rebuilds the returned items as output objects, using each inserted item's title as the synopsis.
 * On success, it stores the items and the playlist in the view model before reporting them;
 * otherwise it reports the errors with a null playlist.
 */
package unnamed

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.zentevia.asiaplay.cloud.model3.GqlPlaylistItemOutput
import com.zentevia.asiaplay.navigation.PlayListEditorInsertItem
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CreatePlayListByItemIdsCoroutine(private val items: ArrayList<PlayListEditorInsertItem>,
                                       private val viewModel: PlaylistEditorViewModel,
                                       private val context: Context) {

    suspend fun createPlayList() {
        val itemIds = items.map { it.id }
        // If an id appears twice, the last item's title wins.
        val itemSynopsis = items.associate { it.id to it.title }
        val repository = viewModel.myListRepository
        // Only the returned items decide success; either error may accompany them.
        val (playlistItems, namedItemsError, error) = withContext(repository.ioDispatcher) {
            repository.createPlaylistBlock(items = itemIds)
        }
        if (playlistItems != null) {
            val itemList: ArrayList<GqlPlaylistItemOutput> = ArrayList()
            for (item in playlistItems) {
                val f = GqlPlaylistItemOutput()
                f.id = item.id
                f.type = item.type
                // Only the local title form is kept; a null title stays null.
                f.title = item.title?.local
                f.status = item.status
                f.posters = item.posters
                f.trailerVideoUrl = item.trailerVideoUrl
                itemList.add(f)
            }

            // Attach the synopsis supplied with each inserted item, matched by id
            val tempList: ArrayList<GqlPlaylistItemOutput> = ArrayList()
            for (item in itemList) {
                // Returned ids absent from the inserted items get an empty synopsis.
                val synopsis = itemSynopsis[item.id] ?: ""
                item.synopsis = synopsis
                tempList.add(item)
            }

            viewModel.setPlaylistItems(tempList)
            // This reads the items back from the view model, so it must follow setPlaylistItems.
            viewModel.setPlaylist(PlaylistEditorViewModel.createRecentlyWatchedPlaylist(context = context, items = viewModel.getPlaylistItems()))

            // On success, processing is launched in viewModelScope, while on failure it runs
            // directly in this suspend call.
            viewModel.viewModelScope.launch {
                viewModel.actionProcessor.process(Triple(viewModel.getPlaylist(), namedItemsError, null))
            }
        } else {
            viewModel.actionProcessor.process(Triple(null, namedItemsError, error))
        }
    }
}
