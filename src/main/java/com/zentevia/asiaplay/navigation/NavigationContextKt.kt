@file:JvmName("NavigationContextKt")

package com.zentevia.asiaplay.navigation

import androidx.fragment.app.Fragment
import com.zentevia.asiaplay.activity.MainActivity
import com.zentevia.asiaplay.activity.ShortDramaPlayerActivity

/**
 * Extension function to convert a [MainActivity] into a [NavigationContext].
 *
 * This creates a [NavigationContext] for [MainActivity], associating it with the activity
 * and defining how a [Fragment] should be pushed according to the specified [PushTarget]
 * using the [pushToMainActivity] function.
 *
 * @return A [NavigationContext] for the current [MainActivity] instance.
 */
fun MainActivity.toNavigationContext(): NavigationContext {
  // The lambda captures this activity, so the NavigationContext keeps a reference to it for as
  // long as it lives.
  return NavigationContext(this) { fragment, targetTab ->
    pushToMainActivity(this, fragment, targetTab)
  }
}

/**
 * Every push from this context goes through activity.push, whatever PushTarget is given.
 */
fun ShortDramaPlayerActivity.toShortDramaPlayerContext(): NavigationContext {
  return NavigationContext(this) { fragment, targetTab ->
    pushToShortDramaPlayer(this, fragment, targetTab)
  }
}

/**
 * Top-level function to push a [Fragment] into the given [Activity] based on the provided [PushTarget].
 *
 * This function defines how a [Fragment] should be pushed based on its [PushTarget],
 * invoking the appropriate method (e.g., pushToMain, pushToFeature) depending on the target.
 *
 * @param activity The [MainActivity] instance where the fragment will be pushed.
 * @param fragment The [Fragment] to be pushed.
 * @param targetTab The [PushTarget] specifying where the fragment should be placed.
 */
fun pushToMainActivity(
  activity: MainActivity,
  fragment: Fragment?,
  targetTab: PushTarget?
) {
  // A null fragment is dropped silently; nothing is pushed.
  if (fragment == null) return
  // Each PushTarget maps to its own MainActivity push method; adding a target needs a branch here.
  when (targetTab) {
    PushTarget.Main -> activity.pushToMain(fragment)
    PushTarget.Feature -> activity.pushToFeature(fragment)
    PushTarget.Genre -> activity.pushToGenre(fragment)
    PushTarget.Notification -> activity.pushToNotification(fragment)
    PushTarget.MyList -> activity.pushToMyList(fragment)
    PushTarget.Top -> activity.pushToTop(fragment)
    // A null target, the default from navigateTo and pushToTarget, goes to pushToAsiaPlay.
    null -> activity.pushToAsiaPlay(fragment)
  }
}

fun pushToShortDramaPlayer(
  activity: ShortDramaPlayerActivity,
  fragment: Fragment?,
  targetTab: PushTarget?
) {
  if (fragment == null) return

  // targetTab is not used; every fragment goes through the same push.
  activity.push(fragment)
}
