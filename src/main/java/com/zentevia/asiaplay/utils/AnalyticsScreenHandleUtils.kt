/*
 * Reports screen views to AnalyticsTrackManager for activities and fragments that implement
 * AnalyticsScreenHandle, reading the screen name and parameters from that interface. Anything that
 * does not implement it, or whose screen name is null or empty, is ignored. Fragment views are
 * reported against the activity passed in.
 */
package com.zentevia.asiaplay.utils

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.zentevia.asiaplay.analytics.AnalyticsScreenHandle
import com.zentevia.asiaplay.analytics.AnalyticsTrackManager

object AnalyticsScreenHandleUtils {

    /**
     * Track activity screen(activity impl interface [AnalyticsScreenHandle]).
     */
    @JvmStatic
    fun trackActivityScreen(activity: FragmentActivity) {
        if (activity is AnalyticsScreenHandle) {
            //track screen view
            if (activity.screenName.isNullOrEmpty()) return

            val screenName = activity.screenName
            val screenParams = activity.screenParams

            AnalyticsTrackManager.getInstance().trackScreenView(activity, screenName, screenParams)
        }
    }


    /**
     * Track fragment screen(activity handled fragment impl interface [AnalyticsScreenHandle]).
     */
    @JvmStatic
    fun trackFragmentScreen(activity: FragmentActivity, fragment: Fragment?, isOnAttached: Boolean) {
        if (fragment != null && fragment is AnalyticsScreenHandle ) {
            //track screen view
            if (fragment.screenName.isNullOrEmpty() || (isOnAttached && !fragment.isScreenTrackable)) return

            val screenName = fragment.screenName
            val screenParams = fragment.screenParams

            AnalyticsTrackManager.getInstance().trackScreenView(activity, screenName, screenParams)

        }
    }
}
