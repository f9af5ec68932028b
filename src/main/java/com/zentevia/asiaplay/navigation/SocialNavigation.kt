package com.zentevia.asiaplay.navigation

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.zentevia.asiaplay.commonlib.util.PageLifeUtils
import com.zentevia.asiaplay.dialog.social.SocialInvitePopUpDialog
import com.zentevia.asiaplay.fragment.social.PlaylistEditorFragment
import com.zentevia.asiaplay.fragment.social.SocialPlaylistDetailFragment
import com.zentevia.asiaplay.fragment.social.SocialPlaylistSeeAllFragment
import com.zentevia.asiaplay.fragment.social.SocialProfileFragment
import com.zentevia.asiaplay.fragment.social.sharecard.SocialPersonalPlaylistShareCardFragment

/**
 * Opens the social pages: profiles, playlist details and the playlist editor are pushed through
 * [NavigationUtils]; the share card and the invitation to share are shown as dialogs.
 */
object SocialNavigation {

  /**
   * Where a request for a new playlist leads: to the profile (the playlist limit is reached) or to
   * the playlist editor.
   */
  enum class Navigation {
    SOCIAL_PROFILE,
    SOCIAL_PROFILE_PLAYLIST_EDIT
  }

  @JvmStatic
  fun navigateToSocialProfile(activity: FragmentActivity?, arg: NavigationToSocialProfileArg) {
    val fragment = SocialProfileFragment()
    fragment.arguments = arg.toBundle()
    NavigationUtils.navigateTo(activity, fragment)
  }

  /**
   * A playlist without an id opens nothing.
   */
  @JvmStatic
  fun navigateToPlaylistDetail(activity: FragmentActivity?, arg: SocialPlaylistToPlayListDetailArg) {
    if (arg.playlistId == null) return
    val fragment = SocialPlaylistDetailFragment()
    fragment.arguments = arg.toBundle()
    NavigationUtils.navigateTo(activity, fragment)
  }

  /**
   * [requestFragmentKey] names the fragment result that the editor sends back when it is done;
   * null sends none.
   */
  @JvmStatic
  fun navigateToPlaylistEditor(
    activity: FragmentActivity?,
    arg: PersonalPlaylistEditorFragmentArg,
    requestFragmentKey: String?
  ) {
    val fragment = PlaylistEditorFragment()
    fragment.arguments = arg.toBundle().apply {
      putString("requestFragmentKey", requestFragmentKey)
    }
    NavigationUtils.navigateTo(activity, fragment)
  }

  /**
   * [requestFragmentKey] names the fragment result the see-all page sends back when it closes.
   */
  @JvmStatic
  fun navigateToPlaylistSeeAll(
    activity: FragmentActivity?,
    arg: SocialPlaylistSeeAllArg,
    requestFragmentKey: String?
  ) {
    val fragment = SocialPlaylistSeeAllFragment()
    fragment.arguments = arg.toBundle().apply {
      putString("requestFragmentKey", requestFragmentKey)
    }
    NavigationUtils.navigateTo(activity, fragment)
  }

  @JvmStatic
  fun navigateToPlaylistShareCard(activity: FragmentActivity?, arg: NavigationToPersonalPlaylistShareCardArg) {
    if (activity == null || PageLifeUtils.isActivityDestroyed(activity)) return
    val fragment = SocialPersonalPlaylistShareCardFragment()
    fragment.arguments = arg.toBundle()
    fragment.show(activity.supportFragmentManager, "SocialPersonalPlaylistShareCardFragment")
  }

  /**
   * Invites the user to put the program they watched into a new playlist of their own.
   */
  @JvmStatic
  fun navigateToSocialShare(
    activity: FragmentActivity?,
    programId: String?,
    authorName: String?,
    authorAvatarUrl: String?,
    programPosterUrl: String?
  ) {
    if (activity == null || PageLifeUtils.isActivityDestroyed(activity)) return
    val dialog = SocialInvitePopUpDialog()
    dialog.arguments = Bundle().apply {
      putString("programId", programId)
      putString("programPosterUrl", programPosterUrl)
      putString("authorAvatarUrl", authorAvatarUrl)
      putString("authorName", authorName)
    }
    dialog.show(activity.supportFragmentManager, SocialInvitePopUpDialog::class.java.simpleName)
  }
}
