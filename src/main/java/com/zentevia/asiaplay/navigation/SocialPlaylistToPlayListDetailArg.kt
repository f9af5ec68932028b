/*
 * Packs a playlist id and a user id into a Bundle, which toSocialPlaylistToPlayListDetailArg reads
 * back by the same keys.
 */
package com.zentevia.asiaplay.navigation

import android.os.Bundle

data class SocialPlaylistToPlayListDetailArg(
  val playlistId: String?,
  val userId: String?
) {
  fun toBundle(): Bundle {
    return Bundle().apply {
      putString("playlistId", playlistId)
      putString("userId", userId)
    }
  }
}
