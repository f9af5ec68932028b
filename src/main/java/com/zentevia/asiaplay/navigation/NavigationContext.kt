package com.zentevia.asiaplay.navigation

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * A class that defines the context of navigation actions, encapsulating the host [activity] and
 * the corresponding [pushFragment] action for navigating between fragments.
 *
 * This class ensures a consistent navigation flow by tying together the [FragmentActivity] and
 * the [pushFragment] function, which describes how to push a target [Fragment] specifically according
 * to its [PushTarget] (e.g., main, feature, genre).
 *
 * @param activity The [FragmentActivity] that hosts the navigation.
 * @param pushFragment A function that takes a [Fragment] and its associated [PushTarget],
 *                     and defines how the fragment should be pushed.
 */
data class NavigationContext(
  val activity: FragmentActivity,
  val pushFragment: (Fragment?, PushTarget?) -> Unit,
) {

  /**
   * Convenience property to access the application context from the [activity].
   */
  val context: Context
    get() = activity.applicationContext

  /**
   * Pushes a [Fragment] using the [pushFragment] action.
   *
   * @param fragment The [Fragment] to be pushed into the navigation stack.
   * @param targetTab The target push location, indicating where to place the fragment, if applicable.
   *                  If null, the default push behavior is used.
   */
  fun pushToTarget(fragment: Fragment?, targetTab: PushTarget? = null) {
    // For MainActivity a null targetTab goes to pushToAsiaPlay; ShortDramaPlayerActivity ignores
    // the target.
    pushFragment.invoke(fragment, targetTab)
  }
}
