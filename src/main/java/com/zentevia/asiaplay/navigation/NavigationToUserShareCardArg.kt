/*
 * Packs a user share card's id, name, description and photo URL into a Bundle, one string key
 * each, which toUserShareCardArg reads back.
 */
package com.zentevia.asiaplay.navigation

import android.os.Bundle

data class NavigationToUserShareCardArg(
  val id: String?,
  val name: String?,
  val description: String?,
  val photoUrl: String?
) {
  fun toBundle(): Bundle {
    return Bundle().apply {
      putString("id", id)
      putString("name", name)
      putString("description", description)
      putString("photoUrl", photoUrl)
    }
  }
}
