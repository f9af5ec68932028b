package com.zentevia.asiaplay.navigation

import android.os.Bundle
import com.zentevia.asiaplay.helper.social.SocialPlaylistSeeAllUIHelper
import com.zentevia.asiaplay.model.social.PlaylistVideoItem
import java.util.ArrayList

/**
 * What the playlists' see-all page shows: whose playlists (created or saved) and the ones already
 * loaded on the profile.
 */
data class SocialPlaylistSeeAllArg(
  val isOwner: Boolean,
  val profileId: String,
  val userName: String,
  val playType: SocialPlaylistSeeAllUIHelper.PlaylistsType,
  val playlists: List<PlaylistVideoItem>?
) {
  /**
   * Keys must match toSocialPlaylistSeeAllArg; the type goes by its constant's name.
   */
  fun toBundle(): Bundle {
    return Bundle().apply {
      putBoolean("isOwner", isOwner)
      putString("profileId", profileId)
      putString("userName", userName)
      putString("playType", playType.name)
      putParcelableArrayList("playlists", playlists?.let { ArrayList(it) })
    }
  }
}
