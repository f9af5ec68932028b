/*
 * Names whose playlists to list in full, whether they are the user's own, and which playlist type
 * to show.
 */
package com.zentevia.asiaplay.viewmodel.social

import com.zentevia.asiaplay.helper.social.SocialPlaylistSeeAllUIHelper

data class SocialPlaylistSeeAllInfo(val profileId: String, val self: Boolean, val playListType: SocialPlaylistSeeAllUIHelper.PlaylistsType)
