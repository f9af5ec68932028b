package com.zentevia.asiaplay.viewmodel.social

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zentevia.asiaplay.model.social.PlaylistVideoItem
import com.zentevia.asiaplay.model.social.SocialProfileUIModel
import com.zentevia.asiaplay.repository.SocialProfileRepository
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * The social profile page's state: whose profile it shows, the playlists the profile created and
 * saved, and the results of liking, saving and editing. The work itself is in this package's
 * helpers (updateLikePlayList, updateSavePlayList, saveSocialProfileWithAvatar, the playlist
 * lookups), which read and post the members here.
 */
class SocialProfileViewModel(val repository: SocialProfileRepository) : ViewModel() {

    /**
     * What a playlist card asks the page to do.
     */
    enum class PlayListActionType {
        OPEN,
        ACCESS,
        ACCESS_PROFILE,
        CLICK_HIDDEN_ITEM,
        EDIT,
        DELETE,
        DELETE_SAVED,
        LIKE,
        UN_LIKE,
        SAVE,
        UN_SAVED,
        SHARE,
    }

    /**
     * The outcome of saving the profile, its data and its avatar being saved separately.
     */
    enum class ProfileSaveStatus {
        SUCCESS,
        FAILURE,
        AVATAR_SUCCESS_BUT_DATA_FAILURE,
        DATA_SUCCESS_BUT_AVATAR_FAILURE,
    }

    /**
     * The id of the profile shown; the page sets it from its arguments (null for the own
     * profile).
     */
    val profileIdSource = MutableLiveData<String?>()
    val profileId: LiveData<String?> get() = profileIdSource
    val isMyAccount = MutableLiveData<Boolean>()
    val profile = MutableLiveData<SocialProfileUIModel>()

    val createdPlaylistItems = MutableLiveData<List<PlaylistVideoItem>>()
    val savedPlaylistItems = MutableLiveData<List<PlaylistVideoItem>>()

    /**
     * Emitted when a save is refused because the user already saved the most playlists allowed.
     */
    val overLimitFlow = MutableSharedFlow<Unit>()

    val profileSaveStatus = MutableLiveData<ProfileSaveStatus>()

    fun setPlaylistLiked(playlistId: String, liked: Boolean) {
        viewModelScope.launch {
            updateLikePlayList(liked, this@SocialProfileViewModel, playlistId)
        }
    }

    /**
     * The lists shown when the save starts are the ones restored if it is refused.
     */
    fun setPlaylistSaved(playlistId: String, saved: Boolean) {
        val saved0 = savedPlaylistItems.value ?: emptyList()
        val created0 = createdPlaylistItems.value ?: emptyList()
        viewModelScope.launch {
            updateSavePlayList(saved, this@SocialProfileViewModel, playlistId, saved0, created0)
        }
    }

    fun deletePlaylist(playlistId: String) {
        viewModelScope.launch {
            repository.deletePlaylist(playlistId)
        }
    }
}
