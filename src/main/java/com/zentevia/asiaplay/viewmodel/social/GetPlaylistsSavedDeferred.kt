/*
 * Loads the given user's saved playlists through the view model's repository, passing its
 * (connection, error) pair back unchanged.
 */
package com.zentevia.asiaplay.viewmodel.social

import com.zentevia.asiaplay.cloud.model3.GqlPersonalPlaylistConnection

internal suspend fun getPlaylistsSavedDeferred(
    viewModel: SocialProfileViewModel,
    userId: String
): Pair<GqlPersonalPlaylistConnection?, Throwable?> {
    return viewModel.repository.getSavedPlayLists(userId)
}
