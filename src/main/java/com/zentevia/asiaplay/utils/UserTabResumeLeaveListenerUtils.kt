/*
 * Passes tab events to a fragment only when it implements UserTabResumeLeaveListener. Null
 * fragments and fragments of any other type are ignored. Each method maps to one listener call:
 * notifyTabLeave to onTabLeave, notifyTabInitView to onTabVisibilityChanged, and
 * notifySieMenuToggled to onTabSelectedChanged.
 */
package com.zentevia.asiaplay.utils

import androidx.fragment.app.Fragment
import com.zentevia.asiaplay.UserTabResumeLeaveListener

object UserTabResumeLeaveListenerUtils {

    @JvmStatic
    fun notifyTabLeave(fragment: Fragment?) {
        if (fragment is UserTabResumeLeaveListener) {
            fragment.onTabLeave()
        }
    }

    @JvmStatic
    fun notifyTabInitView(fragment: Fragment?, initView: Boolean) {
        if (fragment is UserTabResumeLeaveListener) {
            // initView is passed on unchanged as the visibility flag.
            fragment.onTabVisibilityChanged(initView)
        }
    }

    @JvmStatic
    fun notifySieMenuToggled(fragment: Fragment?, isSieMenuOpen: Boolean) {
        if (fragment is UserTabResumeLeaveListener) {
            // isSieMenuOpen is passed on unchanged as the selection flag.
            fragment.onTabSelectedChanged(isSieMenuOpen)
        }
    }
}
