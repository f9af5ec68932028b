/*
 * Looks up programs by the ids of the insert items and uses each item's title as that program's
 * synopsis. It then replaces the editor's playlist items, rebuilds the recent playlist LiveData
 * and reports the outcome on playlistLoadFlow.
 */
package com.zentevia.asiaplay.viewmodel.social

import android.content.Context

import androidx.lifecycle.viewModelScope

import com.zentevia.asiaplay.extension.toPlaylistItems
import com.zentevia.asiaplay.navigation.PlayListEditorInsertItem
import com.zentevia.asiaplay.repository.MyListRepository

import kotlinx.coroutines.launch

/**
 * 依插入項目的 ID 取得播放清單項目，並以各項目的註解作為簡介
 */
internal suspend fun PlaylistEditorViewModel.insertPlaylistItems(
    items: List<PlayListEditorInsertItem>,
    myListRepository: MyListRepository,
    context: Context
) {
    val itemIds = items.map { it.id }
    val newComments = mutableMapOf<String, String?>()
    // If two items share an id, the later title overwrites the earlier one.
    items.forEach { item -> newComments[item.id] = item.title }
    val (data, errors, throwable) = myListRepository.getProgramListByIds(itemIds)
    if (data != null) {
        val socialPlaylistItems = data.toPlaylistItems()
        val playlistItems = socialPlaylistItems.map { item ->
            item.synopsis = newComments[item.id] ?: ""
            item
        }
        replacePlaylistItems(playlistItems)
        playlistLiveData.value = createRecentPlaylist(context, this.playlistItems)
        // Success is emitted from a new coroutine, so it can arrive after this function returns.
        viewModelScope.launch { playlistLoadFlow.emit(Triple(currentPlaylist, errors, null)) }
    } else {
        playlistLoadFlow.emit(Triple(null, errors, throwable))
    }
}
