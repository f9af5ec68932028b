/*
 * Loads the playlists the given user created through the view model's repository and hands back
 * its (connection, error) pair unchanged.
 */
package com.zentevia.asiaplay.viewmodel.social

import com.zentevia.asiaplay.cloud.model3.GqlPersonalPlaylistConnection

internal suspend fun getPlaylistsCreatedDeferred(
    viewModel: SocialProfileViewModel,
    userId: String
): Pair<GqlPersonalPlaylistConnection?, Throwable?> {
    return viewModel.repository.getCreatedPlaylists(userId)
}
