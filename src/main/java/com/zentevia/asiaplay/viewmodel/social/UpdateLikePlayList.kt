/*
 * Sends a like when isLike is true, or an unlike otherwise, for the playlist through the view
 * model's repository.
 */
package com.zentevia.asiaplay.viewmodel.social

import com.zentevia.asiaplay.repository.LikePlayListResult

internal suspend fun updateLikePlayList(
    isLike: Boolean,
    viewModel: SocialProfileViewModel,
    playlistId: String
) {
    val likePlayListResult: LikePlayListResult = if (isLike) {
        viewModel.repository.likePlayList(playlistId)
    } else {
        viewModel.repository.unlikePlayList(playlistId)
    }
}
