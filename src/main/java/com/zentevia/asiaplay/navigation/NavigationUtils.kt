package com.zentevia.asiaplay.navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * An object that defines navigation actions used throughout the application.
 *
 * This object centralizes the navigation logic for various fragments and allows the Activity
 * to manage the stack of switching and history for navigation actions.
 * It promotes separation of concerns by delegating navigation responsibilities
 * to the Activity and its fragments.
 */
object NavigationUtils {

  /**
   * Pushes [fragment] without a [PushTarget]. Use [navigateToTarget] to choose the
   * [PushTarget] explicitly.
   */
  @JvmStatic
  fun navigateTo(activity: FragmentActivity?, fragment: Fragment?): Boolean {
    return navigateToTarget(activity, fragment)
  }

  /**
   * Navigate to the target fragment in the provided activity.
   *
   * This method uses the [NavigationContextFactory] to create a `NavigationContext` from
   * the given activity and then pushes the given `fragment` onto the appropriate navigation stack.
   *
   * **Important:** Make sure that you pass a validly created fragment. If the `fragment` is `null`,
   * this method will do nothing. It is up to the caller to provide the correct fragment to be pushed.
   *
   * @param activity The `FragmentActivity` from which the navigation context is created.
   * @param fragment The `Fragment` to be pushed.
   * @param pushTarget The navigation target to push to.
   * @return `true` if the fragment was pushed, `false` otherwise.
   */
  @JvmStatic
  fun navigateToTarget(
    activity: FragmentActivity?,
    fragment: Fragment?,
    pushTarget: PushTarget? = null
  ): Boolean {
    // Returns false when no context can be made: a null or exiting activity, or an unsupported
    // activity type. The fragment is not checked in that case.
    val context = NavigationContextFactory.createNavigationContext(activity) ?: return false
    // A null fragment is reported as false rather than pushed.
    if (fragment == null) return false

    // true means the push was handed to the context; the push functions report no outcome.
    context.pushFragment.invoke(fragment, pushTarget)
    return true
  }
}
