package com.zentevia.asiaplay.navigation

import androidx.fragment.app.FragmentActivity
import com.zentevia.asiaplay.activity.MainActivity
import com.zentevia.asiaplay.activity.ShortDramaPlayerActivity
import com.zentevia.asiaplay.commonlib.util.PageLifeUtils

object NavigationContextFactory {

  /**
   * Creates an [NavigationContext] from the provided activity, if possible.
   *
   * This function checks if the provided [FragmentActivity] is valid and not already destroyed.
   * It then converts the activity into an appropriate [NavigationContext] using the appropriate
   * helper function. The function conversion for [MainActivity] is [MainActivity.toNavigationContext].
   *
   * If any conditions (such as null activity or activity destroyed) are not met,
   * the function returns null.
   *
   * @param activity The [FragmentActivity] from which the [NavigationContext] is to be created.
   * @return A [NavigationContext] if the activity is valid, or null if the activity is not ready
   * or invalid.
   */
  @JvmStatic
  fun createNavigationContext(activity: FragmentActivity?): NavigationContext? {
    if (activity == null) {
      return null
    }

    // When isActivityExit reports true, no context is made, so callers push nothing.
    if (PageLifeUtils.isActivityDestroyed(activity)) {
      return null
    }

    // Only MainActivity and ShortDramaPlayerActivity get a context. Any other activity yields
    // null, and navigation through it fails.
    return when (activity) {
      is MainActivity -> activity.toNavigationContext()
      is ShortDramaPlayerActivity -> activity.toShortDramaPlayerContext()
      else -> {
        null
      }
    }
  }
}
