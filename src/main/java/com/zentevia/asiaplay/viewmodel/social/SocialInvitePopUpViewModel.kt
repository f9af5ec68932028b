/*
 * Creates a published personal playlist that starts with one series or movie and its comment. It
 * runs in viewModelScope, so the work is cancelled when the ViewModel is cleared. The result goes
 * out on one of two shared flows: the new playlist id on success, or the error code otherwise.
 */
package com.zentevia.asiaplay.viewmodel.social

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.zentevia.asiaplay.cloud.model3.GqlPlaylistItem
import com.zentevia.asiaplay.cloud.model3.type.GqlPrivacyStatus
import com.zentevia.asiaplay.repository.SocialProfileRepository

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

class SocialInvitePopUpViewModel(private val repository: SocialProfileRepository) : ViewModel() {

    /**
     * Made with no replay, so an emission reaches only collectors that are already subscribed. If
     * nobody is collecting, the value is dropped.
     */
    private val mutablePlaylistIdFlow = MutableSharedFlow<String>()
    val playlistIdFlow: SharedFlow<String> = mutablePlaylistIdFlow
    private val mutableErrorCodeFlow = MutableSharedFlow<String?>()
    val errorCodeFlow: SharedFlow<String?> = mutableErrorCodeFlow

    fun createPlayList(title: String, synopsis: String, seriesOrMovieId: String, comment: String) {
        viewModelScope.launch {
            val (playlistId, errors) = repository.savePersonalPlaylist(
                playlistId = null,
                title = title,
                synopsis = synopsis,
                privacyStatus = GqlPrivacyStatus.PUBLISHED,
                playlistItems = listOf(
                    GqlPlaylistItem(
                        seriesOrMovieId,
                        comment,
                    )
                )
            )
            if (playlistId != null) {
                mutablePlaylistIdFlow.emit(playlistId)
            } else {
                // If errors is null, a null code is emitted, so collectors must handle null.
                mutableErrorCodeFlow.emit(errors?.code)
            }
        }
    }
}
