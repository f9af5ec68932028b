/*
 * Rebuilds the navigation argument objects from Bundles by reading the same keys their toBundle
 * methods write. Each function is an extension on Bundle, so a fragment can call it on its
 * arguments. Absent string keys read as null and absent booleans as false. Parcelable lists are
 * read with the class-checked getter from API 33 on and with the deprecated untyped getter below
 * it.
 */
@file:JvmName("SocialNavigationKt")

package com.zentevia.asiaplay.navigation

import android.os.Build
import android.os.Bundle
import com.zentevia.asiaplay.helper.social.SocialPlaylistSeeAllUIHelper
import com.zentevia.asiaplay.model.social.PlaylistVideoItem
import com.zentevia.asiaplay.model.social.SocialProfileUIModel

/**
 * A missing id becomes an empty string because this class takes a non-null playlist id.
 */
fun Bundle.toRemindShareNewPlaylistArg(): NavigationRemindShareNewPlaylistArg {
  return NavigationRemindShareNewPlaylistArg(
    getString("id") ?: "",
    getString("customizedScreenName"),
    getString("customizedContentGroup"),
    getBoolean("enableAutoShare"),
  )
}

/**
 * A missing card model reads as null, which the constructor accepts.
 */
fun Bundle.toPersonalPlaylistShareCardArg(): NavigationToPersonalPlaylistShareCardArg {
  return NavigationToPersonalPlaylistShareCardArg(
    getString("id"),
    getParcelable("playlistCardUIModel"),
    getBoolean("enableAutoShare"),
  )
}

/**
 * All reading is left to SocialProfileUIModel.fromBundle.
 */
fun Bundle.toSocialProfileArg(): NavigationToSocialProfileArg {
  return NavigationToSocialProfileArg(
    SocialProfileUIModel.fromBundle(this),
  )
}

/**
 * Reads the four keys that NavigationToUserShareCardArg.toBundle writes.
 */
fun Bundle.toUserShareCardArg(): NavigationToUserShareCardArg {
  return NavigationToUserShareCardArg(
    getString("id"), getString("name"), getString("description"), getString("photoUrl")
  )
}

fun Bundle.toPersonalPlaylistEditorFragmentArg(): PersonalPlaylistEditorFragmentArg {
  return PersonalPlaylistEditorFragmentArg(
    this.getString("extraPlayListId"),
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      // Passing the item class lets the getter check each element's type.
      this.getParcelableArrayList(
        "extraInsertionItemArrayList",
        PlayListEditorInsertItem::class.java
      )
    } else {
      // The deprecation warning is suppressed for this pre-33 call only.
      @Suppress("DEPRECATION")
      this.getParcelableArrayList("extraInsertionItemArrayList")
    }
  )
}

/**
 * Reads the two keys that SocialPlaylistToPlayListDetailArg.toBundle writes.
 */
fun Bundle.toSocialPlaylistToPlayListDetailArg(): SocialPlaylistToPlayListDetailArg {
  return SocialPlaylistToPlayListDetailArg(
    getString("playlistId"),
    getString("userId")
  )
}

/**
 * The play type must be the name of a PlaylistsType constant: a missing type becomes "", and
 * valueOf throws IllegalArgumentException on "" or any unknown name.
 */
fun Bundle.toSocialPlaylistSeeAllArg(): SocialPlaylistSeeAllArg {
  // A missing profile id or user name becomes an empty string.
  return SocialPlaylistSeeAllArg(
    getBoolean("isOwner"),
    getString("profileId") ?: "",
    getString("userName") ?: "",
    SocialPlaylistSeeAllUIHelper.PlaylistsType.valueOf(getString("playType") ?: ""),
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      // The playlists stay null when the key is absent.
      getParcelableArrayList("playlists", PlaylistVideoItem::class.java)
    } else {
      @Suppress("DEPRECATION")
      getParcelableArrayList("playlists")
    }
  )
}
