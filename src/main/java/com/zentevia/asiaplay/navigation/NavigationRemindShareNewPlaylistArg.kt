/*
 * Holds the arguments for a reminder to share a newly made playlist: a playlist id, an optional
 * screen name and content group, and the auto-share flag.
 */
package com.zentevia.asiaplay.navigation

import android.os.Bundle

class NavigationRemindShareNewPlaylistArg(
  playlistId: String,
  val customizedScreenName: String?,
  val customizedContentGroup: String?,
  enableAutoShare: Boolean,
) : NavigationToPersonalPlaylistShareCardArg(playlistId, enableAutoShare) {

  /**
   * Starts from the parent's bundle, whose card model is always null here, rewrites id and
   * enableAutoShare with the same values, and adds the two customized strings.
   */
  override fun toBundle(): Bundle {
    return super.toBundle().apply {
      putString("id", this@NavigationRemindShareNewPlaylistArg.id)
      putString("customizedScreenName", customizedScreenName)
      putString("customizedContentGroup", customizedContentGroup)
      putBoolean("enableAutoShare", this@NavigationRemindShareNewPlaylistArg.enableAutoShare)
    }
  }
}
