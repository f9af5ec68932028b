/*
 * Backs a social playlist detail screen. It loads one playlist, its recommendations, the drawer
 * state of its programs and the author's other playlists, then flattens them into a list of
 * PlaylistDetailItem rows. Each source lives in its own LiveData, and refreshDetailItems rebuilds
 * the row list from whatever they currently hold. initializeLazy has to run first, because every
 * user action returns early until a detail list has been set. Like, save and drawer actions change
 * the cached models in place and redraw before calling the repository; errors, message string ids
 * and single-row drawer updates go out through SharedFlows.
 */
package com.zentevia.asiaplay.viewmodel.social

import android.content.Context
import android.os.SystemClock
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zentevia.asiaplay.CPApplication
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.adapter.holder.PlaylistRecommendViewHolder
import com.zentevia.asiaplay.cloud.model3.GqlPersonalPlaylistOutput
import com.zentevia.asiaplay.cloud.model3.GqlPrograms
import com.zentevia.asiaplay.cloud.model3.type.GqlResourceStatus
import com.zentevia.asiaplay.cloud.utils.APIErrorUtils
import com.zentevia.asiaplay.commonlib.util.CPLog
import com.zentevia.asiaplay.extension.playlistsToPlayListUIModels
import com.zentevia.asiaplay.extension.summariesToPlayListUIModels
import com.zentevia.asiaplay.extension.toPlayListUIModel
import com.zentevia.asiaplay.model.social.PlayListUIModel
import com.zentevia.asiaplay.model.social.PlaylistDetailItem
import com.zentevia.asiaplay.model.social.ResourceStatus
import com.zentevia.asiaplay.model.social.SocialPlaylistDetailUIModel
import com.zentevia.asiaplay.model.social.PlaylistVisibilityKt
import com.zentevia.asiaplay.repository.SavePlayListResult
import com.zentevia.asiaplay.repository.SocialDetailPlaylistRepository
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

/**
 * What the detail page reports instead of the playlist: it does not exist, it may not be shown, or a
 * save was refused because the user saved the most playlists allowed.
 */
enum class PlaylistDetailError {
    PLAYLIST_NOT_FOUND,
    /**
     * Unlike PLAYLIST_NOT_FOUND, this one does not stop loading, so the page still fills in around
     * a placeholder playlist.
     */
    PLAYLIST_UNAVAILABLE,
    SAVE_OVER_LIMIT
}

/**
 * All remote reads and writes go through the repository. The ViewModel only caches results and
 * turns them into rows.
 */
class SocialPlayListViewModel(
    private val repository: SocialDetailPlaylistRepository
) : ViewModel() {

    private val tag = "SocialPlayListViewModel"
    private val detailItemsLiveData = MutableLiveData<List<PlaylistDetailItem>>()
    val detailItemsData: LiveData<List<PlaylistDetailItem>> = detailItemsLiveData
    /**
     * A MutableSharedFlow built with default arguments has no replay, so any value emitted while
     * no collector is active is lost rather than queued.
     */
    private val errorEvents = MutableSharedFlow<PlaylistDetailError>()
    val errorFlow: SharedFlow<PlaylistDetailError> = errorEvents
    private val playlistInfoLiveData = MutableLiveData<PlayListUIModel>()
    val playlistInfoData: LiveData<PlayListUIModel> = playlistInfoLiveData
    private val authorCreatedLiveData = MutableLiveData<List<PlayListUIModel>>()
    val authorCreatedData: LiveData<List<PlayListUIModel>> = authorCreatedLiveData
    private val recommendLiveData = MutableLiveData<List<PlayListUIModel>>()
    /**
     * Program ids of this playlist's items that remain after removing the ids returned by
     * getFilterOutDrawer. buildDetailItems uses them to set each VideoItem's isFavorite.
     */
    private val drawerIdsLiveData = MutableLiveData<List<String>>()
    private val playlistIdLiveData = MutableLiveData<String>()
    /**
     * Carries string resource ids such as R.string.playlist_followed, for the screen to show as a
     * short message.
     */
    private val messageEvents = MutableSharedFlow<Int>()
    val messageFlow: SharedFlow<Int> = messageEvents
    /**
     * Holds the row's index in the posted detail list, the rebuilt row for that index, and the
     * isInDrawer flag passed by the caller.
     */
    private val drawerChangeEvents = MutableSharedFlow<Triple<Int, PlaylistDetailItem, Boolean>>()
    val drawerChangeFlow: SharedFlow<Triple<Int, PlaylistDetailItem, Boolean>> = drawerChangeEvents

    /**
     * Loads the playlist first, then fetches drawer ids and recommendations concurrently, posts a
     * first row list without the author's playlists, and finally posts again once those are known.
     * A missing playlist leads to either an early stop or a placeholder page.
     */
    fun initializeLazy(playlistId: String) {
        viewModelScope.launch {
            playlistIdLiveData.postValue(playlistId)
            val (playlist, gqlErrorList) = repository.getPlaylist(playlistId)
            if (playlist == null) {
                // With no playlist, the error list decides the outcome. If it lacks this code,
                // loading stops after PLAYLIST_NOT_FOUND; if it has it, PLAYLIST_UNAVAILABLE is
                // emitted and loading carries on with a null playlist.
                if (!APIErrorUtils.containsAnyErrorCode(gqlErrorList, "personalPlaylist-0007")) {
                    CPLog.v(tag, "initializeLazy: getPlaylist failed PLAYLIST_NOT_FOUND")
                    errorEvents.emit(PlaylistDetailError.PLAYLIST_NOT_FOUND)
                    return@launch
                } else {
                    errorEvents.emit(PlaylistDetailError.PLAYLIST_UNAVAILABLE)
                }
            }
            //並行執行
            val deferredDrawerIds = async {
                playlist?.let {
                    obtainDrawerInPlaylist(it)
                } ?: emptyList()
            }

            val deferredRecommendPlaylist = async {
                obtainRecommendList(playlistId)
            }

            // 1. UI 先顯示播放清單資訊
            val playlistInfo = playlist?.toPlayListUIModel() ?: PlayListUIModel(
                playlistId,
                "",
                ResourceStatus.UNPUBLISHED,
                "",
                0,
                false,
                0,
                false,
                "",
                "",
                "",
                "",
                emptyList()
            ).apply { unavailable = true }

            // Waits for both lookups before anything is shown, so the first row list is never
            // missing recommendations or drawer state.
            val drawerIds = deferredDrawerIds.await() ?: emptyList()
            val recommendList = deferredRecommendPlaylist.await()

            // These are synchronous setValue calls, so refreshDetailItems, which reads .value,
            // sees them at once later in this coroutine.
            playlistInfoLiveData.value = playlistInfo
            recommendLiveData.value = recommendList
            drawerIdsLiveData.value = drawerIds
            // In this first pass createdPlaylist is null. The row for the author's playlists is
            // still added, just with no items yet.
            val emptyModel = SocialPlaylistDetailUIModel(
                playlistInfo = playlistInfo,
                createdPlaylist = null,
                recommendPlaylist = recommendList,
                drawerListOfPlaylist = drawerIds
            )
            detailItemsLiveData.postValue(buildDetailItems(emptyModel))

            // 2. 取得作者建立的其他播放清單
            if (playlist == null) {
                authorCreatedLiveData.value = emptyList()
                refreshDetailItems()
                return@launch
            }
            val createdPlaylistUserId = playlist.author?.userId
            if (createdPlaylistUserId == null) {
                authorCreatedLiveData.value = emptyList()
                refreshDetailItems()
                return@launch
            }
            // Suspends until the author's playlists arrive; the page is already showing the first
            // pass at this point.
            val createdPlaylist =
                obtainAuthorCreatedList(createdPlaylistUserId, playlistId)
            authorCreatedLiveData.value = createdPlaylist
            refreshDetailItems()
        }
    }

    /**
     * Rebuilds and posts the rows from the current cached state, with null lists read as empty. It
     * does nothing before initializeLazy has set playlist info.
     */
    fun refreshDetailItems() {
        val playlistInfo = playlistInfoLiveData.value ?: return
        val model = SocialPlaylistDetailUIModel(
            playlistInfo = playlistInfo,
            createdPlaylist = authorCreatedLiveData.value ?: emptyList(),
            recommendPlaylist = recommendLiveData.value ?: emptyList(),
            drawerListOfPlaylist = drawerIdsLiveData.value ?: emptyList()
        )
        detailItemsLiveData.postValue(buildDetailItems(model))
    }

    /**
     * Takes the author's playlists in repository order, keeps published ones other than the
     * current playlist, and returns at most three. For example, with records [cur, A(draft), B, C,
     * D], the result is [B, C, D].
     */
    private suspend fun obtainAuthorCreatedList(
        authorId: String,
        currentPlayListId: String
    ): List<PlayListUIModel> {
        val startTime = SystemClock.elapsedRealtime()
        // The error half of the result is ignored. Null playlists or null records give an empty
        // list.
        val (authorPlaylists, _) = repository.getCreatedPlaylist(authorId)
        val records = authorPlaylists?.records ?: emptyList()
        val filtered = records
            .filter {
                it.status == GqlResourceStatus.PUBLISHED &&
                    it.id != currentPlayListId
            }
            .take(3)
        val createdPlaylistList = filtered.playlistsToPlayListUIModels()
        val endTime = SystemClock.elapsedRealtime()

        return createdPlaylistList
    }

    /**
     * Returns the playlist's program ids minus every id the repository returns. For example, [a,
     * b, c] with [b] returned gives [a, c]. A null reply from the repository, a null item list, or
     * no item ids all give an empty list.
     */
    private suspend fun obtainDrawerInPlaylist(
        playlist: GqlPersonalPlaylistOutput
    ): List<String> {
        val playlistItems = playlist.playlistItems ?: return emptyList()
        val playlistProgramIds: MutableList<String> = playlistItems.mapNotNull {
            it.id
        }.toMutableList()
        if (playlistProgramIds.isNotEmpty()) {
            val filteredIds = repository.getFilterOutDrawer(playlistProgramIds)?.let {
                playlistProgramIds.toMutableList().apply {
                    removeAll(it)
                }
            } ?: emptyList()
            return filteredIds
        }
        return emptyList()
    }

    /**
     * Keeps recommendations whose status is PUBLISHED, APPROVED or METADATA_READY. A null
     * repository result gives an empty list.
     */
    private suspend fun obtainRecommendList(playListId: String): List<PlayListUIModel> {
        val result = repository.getRecommendPlaylist()
        val recommendPrograms = result?.filterPublishedPrograms() ?: emptyList()
        return recommendPrograms.summariesToPlayListUIModels()
    }

    private fun GqlPrograms.filterPublishedPrograms() = records.filter {
        it.status == GqlResourceStatus.PUBLISHED ||
            it.status == GqlResourceStatus.APPROVED ||
            it.status == GqlResourceStatus.METADATA_READY
    }

    /**
     * Row order is always: one description row, then one video row per program if the playlist is
     * visible, then the author's-playlists row unless the info is unavailable, then the
     * recommendation rows.
     */
    private fun buildDetailItems(
        model: SocialPlaylistDetailUIModel
    ): MutableList<PlaylistDetailItem> = mutableListOf<PlaylistDetailItem>().apply {
        add(
            PlaylistDetailItem.DescriptionItem(
                item = model.playlistInfo
            )
        )
        if (PlaylistVisibilityKt.isVisible(model.playlistInfo)) {
            // originalIndex is the program's position in programList, so it matches the playlist
            // order even though other rows come before it.
            model.playlistInfo.programList?.let { programs ->
                programs.forEachIndexed { index, program ->
                    add(
                        PlaylistDetailItem.VideoItem(
                            item = program,
                            isFavorite = model.drawerListOfPlaylist?.contains(program.id)
                                ?: false,
                            originalIndex = index
                        )
                    )
                }
            }
        }

        // This row is added even when its list is null or empty. The placeholder used for a
        // missing playlist is the only case that skips it.
        if (!model.playlistInfo.unavailable) {
            val createdPlaylists = PlaylistDetailItem.CreatedPlaylist(
                item = model.createdPlaylist,
                playlistInfo = model.playlistInfo
            )
            add(createdPlaylists)
        }

        //補足推薦清單最後一列的空位
        val context: Context = CPApplication.getGTMAppContext()
        val columnCount = PlaylistRecommendViewHolder.getColumnCount(context)
        // The last row is padded with nulls to fill every column. For example, with 7
        // recommendations and 3 columns the remainder is 1, so 2 nulls are added, making 9 entries
        // in 3 rows. With 6 entries nothing is added.
        val remainder = model.recommendPlaylist.size % columnCount
        val recommendPlaylistUIModels =
            if (remainder > 0) {
                model.recommendPlaylist.toMutableList<PlayListUIModel?>().apply {
                    repeat(columnCount - remainder) {
                        add(null)
                    }
                }
            } else {
                model.recommendPlaylist
            }
        // Each pair keeps the entry's index in the whole padded list, not its index within the
        // row, so padded slots get indices 7 and 8 in the example above.
        recommendPlaylistUIModels.mapIndexed { index, playlist -> Pair(index, playlist) }.chunked(columnCount).forEach {
            add(PlaylistDetailItem.RecommendPlaylist(pairs = it))
        }
    }

    /**
     * Marks the playlist liked wherever it appears, in the header info and in the first matching
     * entry of each list, then redraws before the repository call. Ids that are already liked are
     * left unchanged, so repeated taps do not keep adding to the count.
     */
    fun likePlaylist(playlistId: String) {
        if (detailItemsLiveData.value == null) return
        viewModelScope.launch {
            playlistInfoLiveData.value?.let {
                if (it.id == playlistId && !it.liked) {
                    it.liked = true
                    // A null count is read as 0, so the first like shows 1.
                    it.likedCount = (it.likedCount ?: 0) + 1
                    playlistInfoLiveData.value = it
                }
            }
            // The list is set again even when no entry matched. This reuses the same list
            // instance, with entries changed in place.
            authorCreatedLiveData.value?.let { list ->
                list.firstOrNull { it.id == playlistId && !it.liked }?.let {
                    it.liked = true
                    it.likedCount = (it.likedCount ?: 0) + 1
                }
                authorCreatedLiveData.value = list
            }
            recommendLiveData.value?.let { list ->
                list.firstOrNull { it.id == playlistId && !it.liked }?.let {
                    it.liked = true
                    it.likedCount = (it.likedCount ?: 0) + 1
                }
                recommendLiveData.value = list
            }
            refreshDetailItems()
            repository.likePlayList(playlistId)
            messageEvents.emit(R.string.playlist_marked_as_liked)
        }
    }

    fun unlikePlaylist(playlistId: String) {
        if (detailItemsLiveData.value == null) return
        viewModelScope.launch {
            playlistInfoLiveData.value?.let {
                if (it.id == playlistId && it.liked) {
                    it.liked = false
                    // The count never goes below zero: a count of 0 or null becomes -1 and is set
                    // back to 0.
                    val total = (it.likedCount ?: 0) - 1
                    it.likedCount = if (total >= 0) total else 0
                    playlistInfoLiveData.value = it
                }
            }
            authorCreatedLiveData.value?.let { list ->
                list.firstOrNull { it.id == playlistId && it.liked }?.let {
                    it.liked = false
                    val likedCount = (it.likedCount ?: 0) - 1
                    it.likedCount = if (likedCount >= 0) likedCount else 0
                }
                authorCreatedLiveData.value = list
            }
            recommendLiveData.value?.let { list ->
                list.firstOrNull { it.id == playlistId && it.liked }?.let {
                    it.liked = false
                    val likedCount = (it.likedCount ?: 0) - 1
                    it.likedCount = if (likedCount >= 0) likedCount else 0
                }
                recommendLiveData.value = list
            }
            refreshDetailItems()
            repository.unlikePlayList(playlistId)
            messageEvents.emit(R.string.playlist_marked_as_unliked)
        }
    }

    /**
     * Optimistically marks the playlist saved and shows the followed message before the request.
     * The caller's undo cache holds the saved flag and count to restore if the server reports the
     * user is over the limit.
     */
    fun savePlaylist(playlistId: String, undo: SaveUnDoCache) {
        if (detailItemsLiveData.value == null) return
        viewModelScope.launch {
            playlistInfoLiveData.value?.let {
                if (it.id == playlistId && !it.saved) {
                    it.saved = true
                    it.savedCount = (it.savedCount ?: 0) + 1
                    playlistInfoLiveData.value = it
                }
            }
            authorCreatedLiveData.value?.let { list ->
                list.firstOrNull { it.id == playlistId && !it.saved }?.let {
                    it.saved = true
                    it.savedCount = (it.savedCount ?: 0) + 1
                }
                authorCreatedLiveData.value = list
            }
            recommendLiveData.value?.let { list ->
                list.firstOrNull { it.id == playlistId && !it.saved }?.let {
                    it.saved = true
                    it.savedCount = (it.savedCount ?: 0) + 1
                }
                recommendLiveData.value = list
            }
            refreshDetailItems()
            // The message is emitted before repository.savePlayList, so it appears even if the
            // save is later undone.
            messageEvents.emit(R.string.playlist_followed)

            val result = repository.savePlayList(playlistId)
            when (result) {
                is SavePlayListResult.SaveSuccess -> {

                }

                is SavePlayListResult.ExceptionFailure -> {

                }

                is SavePlayListResult.OverLimitFailure -> {
                    // Restore first, so the rows have already reverted when SAVE_OVER_LIMIT
                    // reaches the screen.
                    undoSave(undo)
                    errorEvents.emit(PlaylistDetailError.SAVE_OVER_LIMIT)
                }

                is SavePlayListResult.UndefinedFailure -> {

                }
            }
        }
    }

    /**
     * Mirrors savePlaylist in reverse, with the count clamped at zero. No undo path exists here.
     */
    fun unSavePlaylist(playlistId: String) {
        if (detailItemsLiveData.value == null) return
        viewModelScope.launch {
            playlistInfoLiveData.value?.let {
                if (it.id == playlistId && it.saved) {
                    it.saved = false
                    val total = (it.savedCount ?: 0) - 1
                    it.savedCount = if (total >= 0) total else 0
                    playlistInfoLiveData.value = it
                }
            }
            authorCreatedLiveData.value?.let { list ->
                list.firstOrNull { it.id == playlistId && it.saved }?.let {
                    it.saved = false
                    val savedCount = (it.savedCount ?: 0) - 1
                    it.savedCount = if (savedCount >= 0) savedCount else 0
                }
                authorCreatedLiveData.value = list
            }
            recommendLiveData.value?.let { list ->
                list.firstOrNull { it.id == playlistId && it.saved }?.let {
                    it.saved = false
                    val savedCount = (it.savedCount ?: 0) - 1
                    it.savedCount = if (savedCount >= 0) savedCount else 0
                }
                recommendLiveData.value = list
            }
            refreshDetailItems()
            repository.unsavePlayList(playlistId)
            messageEvents.emit(R.string.playlist_unfollowed)
        }
    }

    /**
     * Writes the cached flag and count back to the header and to the first entry with that id in
     * each list, whatever their current saved state, and then redraws.
     */
    private fun undoSave(saveUnDoCache: SaveUnDoCache) {
        playlistInfoLiveData.value?.let {
            if (it.id == saveUnDoCache.playlistId) {
                it.saved = saveUnDoCache.saved
                it.savedCount = saveUnDoCache.savedCount
                playlistInfoLiveData.value = it
            }
        }
        authorCreatedLiveData.value?.let { list ->
            list.firstOrNull { it.id == saveUnDoCache.playlistId }?.let {
                it.saved = saveUnDoCache.saved
                it.savedCount = saveUnDoCache.savedCount
            }
            authorCreatedLiveData.value = list
        }
        recommendLiveData.value?.let { list ->
            list.firstOrNull { it.id == saveUnDoCache.playlistId }?.let {
                it.saved = saveUnDoCache.saved
                it.savedCount = saveUnDoCache.savedCount
            }
            recommendLiveData.value = list
        }
        refreshDetailItems()
    }

    /**
     * Adds the id to the cached drawer ids and emits just the changed video row instead of posting
     * a whole new list; the posted detail list is not reassigned here.
     */
    fun addToMyDrawer(programId: String, isInDrawer: Boolean) {
        if (detailItemsLiveData.value == null) {
            return
        }
        viewModelScope.launch {
            drawerIdsLiveData.value?.let { list ->
                val ids = list.toMutableList()
                // Prevents duplicates, so adding the same program twice leaves one id.
                if (!ids.contains(programId)) {
                    ids.add(programId)
                }
                drawerIdsLiveData.value = ids
            }
            // The index is found in the list the screen already has. Drawer ids only change
            // isFavorite, so the row at this index in the rebuilt list is the same program.
            val targetIndex =
                detailItemsLiveData.value?.indexOfFirst { it is PlaylistDetailItem.VideoItem && it.item.id == programId }
            val items = buildCurrentDetailItems()
            // If the program has no video row, for example because the playlist is not visible, no
            // event is emitted, but the repository is still called.
            val updatedItem = targetIndex?.takeIf { it >= 0 }?.let { items?.getOrNull(it) }
            if (targetIndex != null && targetIndex >= 0 && updatedItem != null) {
                drawerChangeEvents.emit(
                    Triple(targetIndex, updatedItem, isInDrawer)
                )
            }
            repository.addMyDrawer(programId)
        }
    }

    /**
     * Same flow as addToMyDrawer, except the id is removed and the repository delete is called.
     */
    fun removeFromMyDrawer(programId: String, isInDrawer: Boolean) {
        if (detailItemsLiveData.value == null) {
            return
        }
        viewModelScope.launch {
            drawerIdsLiveData.value?.let { list ->
                val ids = list.toMutableList()
                if (ids.contains(programId)) {
                    ids.remove(programId)
                }
                drawerIdsLiveData.value = ids
            }
            val targetIndex =
                detailItemsLiveData.value?.indexOfFirst { it is PlaylistDetailItem.VideoItem && it.item.id == programId }
            val items = buildCurrentDetailItems()
            val updatedItem = targetIndex?.takeIf { it >= 0 }?.let { items?.getOrNull(it) }
            if (targetIndex != null && targetIndex >= 0 && updatedItem != null) {
                drawerChangeEvents.emit(
                    Triple(targetIndex, updatedItem, isInDrawer)
                )
            }
            repository.deleteMyDrawer(programId)
        }
    }

    /**
     * Builds rows the same way as refreshDetailItems but returns them without posting. It returns
     * null before playlist info exists.
     */
    private fun buildCurrentDetailItems(): List<PlaylistDetailItem>? {
        val playlistInfo = playlistInfoLiveData.value ?: return null
        val model = SocialPlaylistDetailUIModel(
            playlistInfo = playlistInfo,
            createdPlaylist = authorCreatedLiveData.value ?: emptyList(),
            recommendPlaylist = recommendLiveData.value ?: emptyList(),
            drawerListOfPlaylist = drawerIdsLiveData.value ?: emptyList()
        )
        return buildDetailItems(model)
    }
}
