/*
 * Saves or unsaves a playlist through the view model's repository, chosen by isPersonal; the two
 * lists passed in are posted back only when a save is rejected as over the limit.
 */
package com.zentevia.asiaplay.viewmodel.social

import com.zentevia.asiaplay.model.social.PlaylistVideoItem
import com.zentevia.asiaplay.repository.SavePlayListResult

internal suspend fun updateSavePlayList(
    isPersonal: Boolean,
    viewModel: SocialProfileViewModel,
    playlistId: String,
    savedPlaylistItems: List<PlaylistVideoItem>,
    createdPlaylistItems: List<PlaylistVideoItem>
) {
    if (isPersonal) {
        // On over-limit failure, signal it and restore the previous lists
        if (viewModel.repository.savePlayList(playlistId) is SavePlayListResult.OverLimitFailure) {
            viewModel.overLimitFlow.emit(Unit)
            viewModel.savedPlaylistItems.postValue(savedPlaylistItems)
            viewModel.createdPlaylistItems.postValue(createdPlaylistItems)
        }
    } else {
        // This path posts nothing, so the lists stay as they are whatever the unsave returns.
        viewModel.repository.unsavePlayList(playlistId)
    }
}
