/*
 * Holds a social playlist detail screen's state in SafeLiveData fields and turns it into a flat
 * list of PlaylistDetailItem rows. refreshDetailItems reads the selected playlist, created and
 * recommended playlists and selected ids, builds rows with buildDetailItems and publishes them.
 * The suspend loaders run repository calls on its dispatcher and return filtered, mapped results
 * to the caller without storing them.
 */
package unnamed

import com.zentevia.asiaplay.utils.ScreenUtils
import android.content.res.Configuration
import android.os.SystemClock
import androidx.lifecycle.ViewModel
import com.zentevia.asiaplay.CPApplication
import com.zentevia.asiaplay.cloud.model3.GqlPersonalPlaylistOutput
import com.zentevia.asiaplay.cloud.model3.type.GqlResourceStatus
import com.zentevia.asiaplay.model.social.PlayListUIModel
import com.zentevia.asiaplay.model.social.PlaylistDetailItem
import com.zentevia.asiaplay.model.social.isVisible
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.withContext

class SocialPlayListViewModel(
    private val repository: SocialDetailPlaylistRepository
) : ViewModel() {

    private val TAG = "SocialPlayListViewModel"

    private val _detailItems = SafeLiveData<List<PlaylistDetailItem>>()
    fun getDetailItems(): SafeLiveData<List<PlaylistDetailItem>> = _detailItems

    private val _detailItemsEvents = MutableSharedFlow<Any>()
    fun getDetailItemsEventsFlow(): SharedFlow<Any> = _detailItemsEvents

    // 儲存目前選中的播放清單及其他狀態
    private val _selectedPlaylist = SafeLiveData<PlayListUIModel>()
    fun getSelectedPlaylist(): SafeLiveData<PlayListUIModel> = _selectedPlaylist

    private val _createdPlaylists = SafeLiveData<List<PlayListUIModel>>()
    fun getCreatedPlaylists(): SafeLiveData<List<PlayListUIModel>> = _createdPlaylists

    private val _recommendedPlaylists = SafeLiveData<List<PlayListUIModel>>()
    private val _selectedItemIds = SafeLiveData<List<String>>()

    private val _playlistTitle = SafeLiveData<String>()

    private val _programsEvents = MutableSharedFlow<Any>()
    fun getProgramsEventsFlow(): SharedFlow<Any> = _programsEvents

    private val _playlistEvents = MutableSharedFlow<PlaylistDetailSelectedEvent>()
    fun getPlaylistEventsFlow(): SharedFlow<PlaylistDetailSelectedEvent> = _playlistEvents

    /**
     * Returns null until a playlist is selected, so nothing gets published; the other sources fall
     * back to empty lists.
     */
    private fun buildDetailItemsFromState(): List<PlaylistDetailItem>? {
        val selected = _selectedPlaylist.value ?: return null
        val created = _createdPlaylists.value ?: emptyList()
        val recommended = _recommendedPlaylists.value ?: emptyList()
        val selectedIds = _selectedItemIds.value ?: emptyList()

        return buildDetailItems(
            SocialPlaylistDetailUIModel(
                playlistInfo = selected,
                createdPlaylist = created,
                recommendPlaylist = recommended,
                drawerListOfPlaylist = selectedIds
            )
        )
    }

    suspend fun loadPersonalPlaylists(currentUserId: String, excludeId: String): List<PlayListUIModel> {
        val start = SystemClock.elapsedRealtime()
        val response = withContext(repository.dispatcher) {
            repository.loadPersonalPlaylists(currentUserId)
        }.second
        
        // Keeps only PUBLISHED records whose id differs from excludeId, takes the first three in
        // repository order and maps each; a null response gives an empty list.
        val playlists = (response?.records ?: emptyList())
            .filter { 
                it.status == GqlResourceStatus.PUBLISHED && 
                it.id != excludeId 
            }
            .take(3)
            .map { PlaylistMapper.toUIModel(it) }

        val end = SystemClock.elapsedRealtime()

        return playlists
    }

    suspend fun loadPlaylistItems(playlist: GqlPersonalPlaylistOutput): List<String> {
        val items = playlist.playlistItems ?: return emptyList()
        val idList = items.mapNotNull { it.id }

        // A null item list, or items whose ids are all null, return early without a repository
        // call.
        if (idList.isEmpty()) return emptyList()

        val programs = withContext(repository.dispatcher) {
            repository.loadProgramsByIdList(idList).getOrNull()
        }

        // Removes from the id list every element found in the repository result; a failed lookup
        // yields an empty list, not all ids.
        return programs?.let {
            idList.toMutableList().apply { removeAll(it) }
        } ?: emptyList()
    }

    suspend fun loadPrograms(): List<PlayListUIModel> {
        val programs = withContext(repository.dispatcher) {
            repository.loadPrograms().getOrNull()
        }

        // Accepts PUBLISHED, APPROVED and METADATA_READY, wider than the PUBLISHED-only filter for
        // personal playlists; a failed load gives an empty list.
        val validProgramItems = programs?.records
            ?.filter { it.status == GqlResourceStatus.PUBLISHED || it.status == GqlResourceStatus.APPROVED || it.status == GqlResourceStatus.METADATA_READY }
            ?: emptyList()

        return validProgramItems.map { PlaylistMapper.toUIModel(it) }
    }

    /**
     * 根據 [SocialPlaylistDetailUIModel] 的內容產生資料列表，
     * 將各種資料 (描述、影片、建立的播放清單與推薦播放清單) 整合為統一的 [PlaylistDetailItem]。
     */
    private fun buildDetailItems(uiModel: SocialPlaylistDetailUIModel): List<PlaylistDetailItem> {
        val items = mutableListOf<PlaylistDetailItem>()
        val playlistInfo = uiModel.playlistInfo
        val recommendPlaylists = uiModel.recommendPlaylist

        items.add(PlaylistDetailItem.DescriptionItem(playlistInfo))

        val shouldShowVideos = playlistInfo.isVisible()

        // Each video row is marked added when its id is in drawerListOfPlaylist and keeps its
        // position as index.
        if (shouldShowVideos) {
            playlistInfo.programList?.forEachIndexed { index, output ->
                val isAdded = uiModel.drawerListOfPlaylist?.contains(output.id) ?: false
                items.add(PlaylistDetailItem.VideoItem(output, isAdded, index))
            }
        }

        // Added for non-owners even when the created list is empty.
        if (!playlistInfo.isOwner) {
            val createdPlaylist = uiModel.createdPlaylist
            items.add(PlaylistDetailItem.CreatedPlaylist(createdPlaylist, playlistInfo))
        }

        // Rows hold 4 recommendations on a landscape tablet, 3 on a portrait tablet and 1
        // otherwise.
        val recommendationSpanCount = if (ScreenUtils.isTabletDevice(CPApplication.application.applicationContext)) {
            if (CPApplication.application.applicationContext.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) 4 else 3
        } else {
            1
        }

        // 不足一整列時以 null 補齊
        val remainder = recommendPlaylists.size % recommendationSpanCount
        // Example: 7 recommendations with span 3 leave remainder 1, so 2 nulls pad the list to 9,
        // giving three full rows; span 1 never pads.
        val remainingItems = remainder > 0
        val originalList = recommendPlaylists.toMutableList<PlayListUIModel?>()

        if (remainingItems) {
            repeat(recommendationSpanCount - remainder) { originalList.add(null) }
        }

        // Indexes come from the padded list, so numbering runs on across rows instead of
        // restarting.
        originalList.mapIndexed { index, value ->
            Pair(index, value)
        }.chunked(recommendationSpanCount)
            .forEach { chunk ->
                items.add(PlaylistDetailItem.RecommendPlaylist(chunk))
            }
        return items
    }

    /**
     * 重新組裝並推送 Detail Items。
     */
    fun refreshDetailItems() {
        // Rows are rebuilt only when this is called.
        val newItems = buildDetailItemsFromState() ?: return
        _detailItems.publish(newItems)
    }

}
