package com.zentevia.asiaplay.viewmodel.social

import com.zentevia.asiaplay.cloud.model3.GqlPersonalPlaylistConnection
import com.zentevia.asiaplay.cloud.model3.type.GqlResourceStatus
import com.zentevia.asiaplay.extension.toPlayListUIModel
import com.zentevia.asiaplay.model.social.PlaylistVideoItem
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

/**
 * Loads the playlists [userId] created and saved and posts them to the view model. Published
 * playlists show as cards and hidden ones as hidden cards; the owner also sees the playlists they
 * have not published. A failed lookup leaves its list as it was. The owner's empty created list
 * gets the empty card that invites them to make one.
 */
internal suspend fun SocialProfileViewModel.fetchPlaylists(userId: String) = coroutineScope {
    val isOwner = isMyAccount.value == true
    val created = async { getPlaylistsCreatedDeferred(this@fetchPlaylists, userId) }
    val saved = async { getPlaylistsSavedDeferred(this@fetchPlaylists, userId) }
    val (createdResult, createdError) = created.await()
    if (createdError == null) {
        val items = toPlaylistItems(createdResult, isOwner)
        createdPlaylistItems.value = if (isOwner && items.isEmpty()) listOf(PlaylistVideoItem.EmptyItem()) else items
    }
    val (savedResult, savedError) = saved.await()
    if (savedError == null) {
        savedPlaylistItems.value = toPlaylistItems(savedResult, isOwner)
    }
}

private fun toPlaylistItems(connection: GqlPersonalPlaylistConnection?, isOwner: Boolean): List<PlaylistVideoItem> =
    connection?.records.orEmpty().filterNotNull().mapNotNull {
        when (it.status) {
            GqlResourceStatus.PUBLISHED -> PlaylistVideoItem.VisibleItem(it.toPlayListUIModel())
            GqlResourceStatus.UNPUBLISHED -> if (isOwner) PlaylistVideoItem.VisibleItem(it.toPlayListUIModel()) else null
            GqlResourceStatus.HIDDEN -> PlaylistVideoItem.HiddenItem(it.toPlayListUIModel())
            else -> null
        }
    }
