/*
 * Holds the arguments for the personal playlist share card and packs them into a Bundle under
 * fixed keys; subclasses add keys to the bundle this toBundle returns.
 */
package com.zentevia.asiaplay.navigation

import android.os.Bundle
import com.zentevia.asiaplay.model.social.SharedCardPlaylistUIModel

open class NavigationToPersonalPlaylistShareCardArg(
  val id: String?,
  val playlistCardUIModel: SharedCardPlaylistUIModel?,
  val enableAutoShare: Boolean,
) {

  /**
   * For callers that have only an id; the card model stays null.
   */
  constructor(id: String?, enableAutoShare: Boolean) : this(id, null, enableAutoShare)

  /**
   * toPersonalPlaylistShareCardArg reads these three keys back.
   */
  open fun toBundle(): Bundle {
    return Bundle().apply {
      putString("id", id)
      putParcelable("playlistCardUIModel", playlistCardUIModel)
      putBoolean("enableAutoShare", enableAutoShare)
    }
  }
}
