package com.zentevia.asiaplay.viewmodel.social

import android.content.Context

import androidx.lifecycle.viewModelScope

import com.zentevia.asiaplay.extension.toPlaylistItems
import com.zentevia.asiaplay.navigation.PlayListEditorInsertItem

import kotlinx.coroutines.launch

/**
 * 依插入項目的 ID 取得播放清單項目，並以各項目的註解作為簡介
 */
internal suspend fun PlaylistEditorViewModel.createPlayListByItemIds(
    items: List<PlayListEditorInsertItem>,
    context: Context
) {
    // Duplicate item IDs are passed on as given; the comment map keeps the last comment seen for
    // each ID.
    val itemIds = items.map { it.itemId }
    val newComments = mutableMapOf<String, String?>()
    items.forEach { item -> newComments[item.itemId] = item.comment }
    val (data, errors, errorCode) = getMyListRepository().getItemsByIds(itemIds)
    if (data != null) {
        val socialPlaylistItems = data.toPlaylistItems()
        val playlistItems = socialPlaylistItems.map { item ->
            item.synopsis = newComments[item.id] ?: ""
            item
        }
        replacePlaylistItems(playlistItems)
        // Runs after the replace so the recent playlist is built from the new items.
        publishPlaylist(createRecentPlaylist(context, getPlaylistItems()))
        // Launched on its own, so success returns without waiting for collectors; the failure path
        // suspends on emit.
        viewModelScope.launch { getPlaylistLoadFlow().emit(Triple(getCurrentPlaylist(), errors, null)) }
    } else {
        getPlaylistLoadFlow().emit(Triple(null, errors, errorCode))
    }
}
