/*
 * Keeps a profile's playlist list in LiveData for a see-all screen and loads it from the
 * repository as either created or saved playlists. Like, unlike, save, unsave and delete each
 * change a copied list, post it right away, then send the change to the repository inside
 * viewModelScope. Only save undoes its local change: on an over-limit failure it emits on
 * itemSaveResult and posts back the earlier list. Every change method reads itemsLD.value, so each
 * returns without effect until setItems or a finished refresh has supplied a list.
 */
package com.zentevia.asiaplay.viewmodel.social

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zentevia.asiaplay.cloud.model3.type.GqlResourceStatus
import com.zentevia.asiaplay.extension.toPlayListUIModel
import com.zentevia.asiaplay.helper.social.SocialPlaylistSeeAllUIHelper
import com.zentevia.asiaplay.model.social.PlaylistVideoItem
import com.zentevia.asiaplay.model.social.PlaylistItemsKt
import com.zentevia.asiaplay.repository.SavePlayListResult
import com.zentevia.asiaplay.repository.SocialProfileRepository
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

class SocialPlaylistSeeAllViewModel(
    private val socialProfileRepository: SocialProfileRepository,
    private val socialPlaylistSeeAllInfo: SocialPlaylistSeeAllInfo
) : ViewModel(){
    private val _itemsLD: MutableLiveData<List<PlaylistVideoItem>> = MutableLiveData()
    val itemsLD: LiveData<List<PlaylistVideoItem>> = _itemsLD

    /**
     * The flow keeps no replay, so an event emitted while nothing collects is lost.
     */
    private val _mutableSaveResult: MutableSharedFlow<Unit> = MutableSharedFlow()
    val itemSaveResult: SharedFlow<Unit> = _mutableSaveResult

    private val _mutableCreateNewRequestResult: MutableSharedFlow<SocialPlaylistRequestCreateResult> = MutableSharedFlow()
    val createNewRequestResult: SharedFlow<SocialPlaylistRequestCreateResult> = _mutableCreateNewRequestResult

    fun unsavePersonalPlaylist(playlistId: String?) {
        // A null id returns before the list or the repository is touched.
        playlistId ?: return

        val dataList = itemsLD.value
            ?: return

        // Edits go to the list returned by copyItems, not to the list currently held by itemsLD.
        val newList = PlaylistItemsKt.copyItems(dataList)
        val findTargetVideo = newList.firstOrNull { it.id == playlistId }
        if (findTargetVideo is PlaylistVideoItem.VisibleItem) {
            if (findTargetVideo.playList.saved) {
                findTargetVideo.playList.saved = false
                // The count drops by one, so 3 becomes 2; a null count becomes 0, and nothing
                // stops 0 from becoming -1.
                findTargetVideo.playList.savedCount = findTargetVideo.playList.savedCount?.toInt()?.minus(1) ?: 0
            }
        }

        // The list is posted even when no visible item matched, unlike the like and unlike paths,
        // which post only on a change.
        _itemsLD.postValue(newList)

        // The repository call runs whether or not a local item changed, and its result is ignored,
        // so a failure leaves the local change in place.
        viewModelScope.launch {
            socialProfileRepository.unsavePlayList(playlistId)
        }
    }

    fun refresh() {
        refreshPersonalPlaylist()
    }

    private fun refreshPersonalPlaylist() {
        viewModelScope.launch {
            val result = when(socialPlaylistSeeAllInfo.playListType) {
                SocialPlaylistSeeAllUIHelper.PlaylistsType.CREATED -> {
                    socialProfileRepository.getCreatedPlaylists(socialPlaylistSeeAllInfo.profileId)
                }
                SocialPlaylistSeeAllUIHelper.PlaylistsType.SAVED -> {
                    socialProfileRepository.getSavedPlayLists(socialPlaylistSeeAllInfo.profileId)
                }
            }

            // With the owner, an UNPUBLISHED or DELETED record passes isVisible but maps to null
            // and is dropped, so only PUBLISHED becomes VisibleItem and HIDDEN becomes HiddenItem;
            // a null result or null records gives an empty list.
            val filterItems =  result?.first
                ?.records?.filter { isVisible(socialPlaylistSeeAllInfo.self, it.status) }
                ?.map {
                    //hidden for self
                    when (it.status) {
                        GqlResourceStatus.PUBLISHED -> PlaylistVideoItem.VisibleItem(it.toPlayListUIModel())
                        GqlResourceStatus.HIDDEN -> PlaylistVideoItem.HiddenItem(it.toPlayListUIModel())
                        else -> null
                    }
                }?.filterNotNull()
                ?: listOf()

            // The whole list is replaced, so it overwrites any edits made locally since the load
            // began.
            _itemsLD.postValue(filterItems)
        }
    }

    fun unlikePersonalPlaylist(playlistId: String?) {
        playlistId ?: return
        val dataList = itemsLD.value
            ?: return

        val newList = PlaylistItemsKt.copyItems(dataList)
        val findTargetVideo = newList.firstOrNull { it.id == playlistId }
        if (findTargetVideo is PlaylistVideoItem.VisibleItem) {
            if (findTargetVideo.playList.liked) {
                findTargetVideo.playList.liked = false
                findTargetVideo.playList.likedCount = findTargetVideo.playList.likedCount?.toInt()?.minus(1) ?: 0
                // Posting happens only when the item was liked before, so a repeat unlike posts
                // nothing but still calls the repository.
                _itemsLD.postValue(newList)
            }
        }
        viewModelScope.launch {
            socialProfileRepository.unlikePlayList(playlistId)
        }
    }

    fun savePersonalPlaylist(playlistId: String?) {
        playlistId ?: return
        // oldList is the state before the edit and is the one restored if the save is rejected for
        // the limit.
        val oldList = itemsLD.value?.let { PlaylistItemsKt.copyItems(it) }
        val dataList = oldList ?: return
        // A second copy is taken so that the edits below are made on newList and not on oldList.
        val newList = PlaylistItemsKt.copyItems(dataList)
        val findTargetVideo = newList.firstOrNull { it.id == playlistId }
        if (findTargetVideo is PlaylistVideoItem.VisibleItem) {
            if (!findTargetVideo.playList.saved) {
                findTargetVideo.playList.saved = true
                // A null count counts as zero, so it becomes 1.
                findTargetVideo.playList.savedCount = (findTargetVideo.playList.savedCount?.toInt() ?: 0 ) + 1
            }
        }
        _itemsLD.postValue(newList)
        viewModelScope.launch {
            val apiResult = socialProfileRepository.savePlayList(playlistId)
            // Only OverLimitFailure undoes the change; any other result keeps the saved state
            // shown locally.
            if (apiResult is SavePlayListResult.OverLimitFailure) {
                _mutableSaveResult.emit(Unit)
                _itemsLD.postValue(oldList)
            }
        }
    }

    fun setItems(dataList : List<PlaylistVideoItem>) {
        _itemsLD.value = dataList
    }

    fun likePersonalPlaylist(playlistId: String?) {
        playlistId ?: return
        val dataList = itemsLD.value
            ?: return

        val newList = PlaylistItemsKt.copyItems(dataList)
        val findTargetVideo = newList.firstOrNull { it.id == playlistId }
        if (findTargetVideo is PlaylistVideoItem.VisibleItem) {
            if (!findTargetVideo.playList.liked) {
                findTargetVideo.playList.liked = true
                findTargetVideo.playList.likedCount = (findTargetVideo.playList.likedCount ?: 0) + 1
                _itemsLD.postValue(newList)
            }
        }
        viewModelScope.launch {
            socialProfileRepository.likePlayList(playlistId)
        }
    }

    fun processCreateNewRequest() {
        viewModelScope.launch {
            // When the repository returns null, no event is emitted.
            socialProfileRepository.getPersonPlaylistInfo()?.let {
                val createResult = it.toCreateResult()
                _mutableCreateNewRequestResult.emit(createResult)
            }
        }
    }

    fun deletePersonalPlaylist(playlistId: String?) {
        val targetPlaylistId = playlistId
            ?: return

        // Only the owner may delete.
        if (!socialPlaylistSeeAllInfo.self) {
            return
        }

        val dataList = itemsLD.value
            ?: return

        // On a SAVED list the owner's delete does nothing, neither locally nor in the repository.
        if (socialPlaylistSeeAllInfo.playListType == SocialPlaylistSeeAllUIHelper.PlaylistsType.CREATED && socialPlaylistSeeAllInfo.self) {
            // A plain list copy is enough here because items are removed, not modified; every item
            // with a matching id is removed.
            val newList = mutableListOf<PlaylistVideoItem>().apply { addAll(dataList) }
            newList.removeAll { it.id == targetPlaylistId }
            _itemsLD.postValue(newList)

            viewModelScope.launch {
                socialProfileRepository.deletePlaylist(targetPlaylistId)
            }
        }
    }

    // The owner also sees hidden, unpublished and deleted playlists; others only published ones
    private fun isVisible(isOwner: Boolean, status: GqlResourceStatus?): Boolean {
        if (isOwner) {
            return status == GqlResourceStatus.PUBLISHED || status == GqlResourceStatus.HIDDEN || status == GqlResourceStatus.UNPUBLISHED || status == GqlResourceStatus.DELETED
        }
        // A null status is never visible, whether or not the viewer is the owner.
        return status == GqlResourceStatus.PUBLISHED
    }

    /**
     * Returns true only when the owner views a SAVED list, the one case where the item is removed
     * and the repository is asked to unsave.
     */
    fun unsaveHiddenPlaylist(playlistId: String?) : Boolean {
        playlistId ?: return false
        val dataList = itemsLD.value ?: return false
        val newList = PlaylistItemsKt.copyItems(dataList)
        return when(socialPlaylistSeeAllInfo.playListType) {
            SocialPlaylistSeeAllUIHelper.PlaylistsType.SAVED -> {
                if (socialPlaylistSeeAllInfo.self) {
                    // The item is removed whatever its visibility, not only when it is a
                    // HiddenItem.
                    newList.removeAll { it.id == playlistId }
                    _itemsLD.postValue(newList)

                    viewModelScope.launch {
                        socialProfileRepository.unsavePlayList(playlistId)
                    }
                    true
                } else {
                    false
                }
            }
            SocialPlaylistSeeAllUIHelper.PlaylistsType.CREATED -> {
                // Created playlists cannot be unsaved here, so the caller gets false and nothing
                // changes.
                false
            }
        }
    }

}
