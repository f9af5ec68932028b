package com.zentevia.asiaplay.viewmodel.social

import android.content.Context
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zentevia.asiaplay.cloud.apiparam.AvatarActionType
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

    /**
     * The profile editor's avatar choice: a cropped image to upload (ACTIVATED with its uri) or
     * DELETED; none leaves the avatar as it is.
     */
    val avatarResult = MutableLiveData<Pair<AvatarActionType, Uri?>?>()

    /**
     * Whether the editor may save: every field it checks is valid (the nickname rule among them)
     * and at least one differs from the saved profile.
     */
    val nickNameResult = MutableLiveData<Boolean>()
    private val fieldStates = HashMap<Int, Pair<Boolean, Boolean>>()

    /**
     * Records one editor field's state under its key (the view's hash code).
     */
    fun updateFieldState(key: Int, valid: Boolean, modified: Boolean) {
        fieldStates[key] = valid to modified
        nickNameResult.value = fieldStates.values.all { it.first } && fieldStates.values.any { it.second }
    }

    /**
     * Saves the edited profile with the editor's avatar choice; the outcome goes to
     * profileSaveStatus.
     */
    fun saveProfile(context: Context, edited: SocialProfileUIModel) {
        val (action, imageUri) = avatarResult.value ?: (null to null)
        viewModelScope.launch {
            saveSocialProfileWithAvatar(this@SocialProfileViewModel, edited, ::saveAvatar, action, context, imageUri ?: Uri.EMPTY)
        }
    }

    /**
     * Uploads the image to the pre-signed address and activates it, or deletes the avatar; true
     * when the backend took it.
     */
    private suspend fun saveAvatar(context: Context, type: AvatarActionType?, imageUri: Uri): Boolean = when (type) {
        null -> false
        AvatarActionType.DELETED -> repository.updateUserAvatarStatus(type)
        AvatarActionType.ACTIVATED ->
            repository.uploadUserAvatarImageToAWS(context, imageUri, repository.getUserAvatarPreSignedUrl()) &&
                repository.updateUserAvatarStatus(type)
    }

    fun setPlaylistLiked(playlistId: String, liked: Boolean) {
        viewModelScope.launch {
            updateLikePlayList(liked, this@SocialProfileViewModel, playlistId)
        }
    }

    /**
     * The lists shown when the save starts are the ones restored if it is refused.
     */
    fun setPlaylistSaved(playlistId: String, saved: Boolean) {
        val savedItemsBefore = savedPlaylistItems.value ?: emptyList()
        val createdItemsBefore = createdPlaylistItems.value ?: emptyList()
        viewModelScope.launch {
            updateSavePlayList(saved, this@SocialProfileViewModel, playlistId, savedItemsBefore, createdItemsBefore)
        }
    }

    fun deletePlaylist(playlistId: String) {
        viewModelScope.launch {
            repository.deletePlaylist(playlistId)
        }
    }
}
