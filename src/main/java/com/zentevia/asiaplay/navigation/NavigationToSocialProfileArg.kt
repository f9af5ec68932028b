/*
 * Carries a social profile to its page as fragment arguments: toBundle writes each field under a
 * string key, and fromBundle rebuilds the model from those keys. Both sides must use the same key
 * for each field. The privacy values travel as Parcelables, and the reader picks the typed or the
 * untyped getter by API level.
 */
package com.zentevia.asiaplay.navigation

import android.os.Build
import android.os.Bundle
import com.zentevia.asiaplay.model.social.PrivacyStatus
import com.zentevia.asiaplay.model.social.SocialProfileUIModel

/**
 * Opens a social profile page with the profile it shows first, before its own load.
 */
data class NavigationToSocialProfileArg(
  val profile: SocialProfileUIModel
) {
  /**
   * Keys must match SocialProfileUIModel.fromBundle.
   */
  fun toBundle(): Bundle {
    // The model's avatarUrl is written under "photoUrl", which is the key fromBundle reads back.
    return Bundle().apply {
      putString("id", profile.id)
      putString("name", profile.name)
      putString("introduction", profile.introduction)
      putString("photoUrl", profile.avatarUrl)
      // Both privacy values go in as Parcelables, so PrivacyStatus has to be Parcelable for these
      // calls to compile.
      putParcelable("profileStatus", profile.profileStatus)
      putParcelable("privacySetting", profile.privacySetting)
      putString("facebookSocialUrl", profile.facebookSocialUrl)
      putString("instagramSocialUrl", profile.instagramSocialUrl)
      putString("xSocialUrl", profile.xSocialUrl)
      putString("threadsSocialUrl", profile.threadsSocialUrl)
      putString("tiktokSocialUrl", profile.tiktokSocialUrl)
    }
  }
}

/**
 * A bundle without an id gives an empty id; a missing privacy setting or profile status reads as
 * UNPUBLISHED.
 */
fun SocialProfileUIModel.Companion.fromBundle(bundle: Bundle): SocialProfileUIModel {
  val profileStatus: PrivacyStatus?
  val privacySetting: PrivacyStatus?
  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
    profileStatus = bundle.getParcelable("profileStatus", PrivacyStatus::class.java)
    privacySetting = bundle.getParcelable("privacySetting", PrivacyStatus::class.java)
  } else {
    @Suppress("DEPRECATION")
    profileStatus = bundle.getParcelable("profileStatus")
    @Suppress("DEPRECATION")
    privacySetting = bundle.getParcelable("privacySetting")
  }
  // The arguments are positional, so their order must follow the constructor's parameters, not the
  // order the bundle was written in.
  return SocialProfileUIModel(
    bundle.getString("id") ?: "",
    bundle.getString("name"),
    bundle.getString("introduction"),
    bundle.getString("photoUrl"),
    privacySetting ?: PrivacyStatus.UNPUBLISHED,
    profileStatus ?: PrivacyStatus.UNPUBLISHED,
    bundle.getString("facebookSocialUrl"),
    bundle.getString("instagramSocialUrl"),
    bundle.getString("xSocialUrl"),
    bundle.getString("threadsSocialUrl"),
    bundle.getString("tiktokSocialUrl"),
  )
}
