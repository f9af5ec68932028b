/*
 * Declares what a container fragment must expose so that child fragments can be pushed into its
 * own view and back stack, and gives a default addFragment that does the push. While isStateSafe
 * is false, addFragment parks the fragment in pendingFragment, which the handlePendingPush
 * extension later shows.
 */
package com.zentevia.asiaplay.dialog

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import com.zentevia.asiaplay.analytics.AnalyticsScreenHandle
import com.zentevia.asiaplay.commonlib.util.CPLog
import com.zentevia.asiaplay.viewmodel.OverlayContainerActivityEventViewModel

/**
 * Shared fragment contract for a container fragment that hosts pushed child fragments.
 */
interface ContainerDialogFragment {
    val containerFragmentManager: FragmentManager

    val containerTag: String

    val containerId: Int

    val eventViewModel: OverlayContainerActivityEventViewModel

    val lifecycleOwner: LifecycleOwner?

    var pendingFragment: Fragment?

    fun isStateSafe(): Boolean

    fun showFragment(fragment: Fragment)

    fun addFragment(fragment: Fragment) {
        if (!isStateSafe()) {
            CPLog.d(this.javaClass.simpleName, "#addFragment add to pending")
            // Only one fragment is kept; a second call before the state is safe replaces the
            // earlier pending one.
            pendingFragment = fragment
            return
        }

        if (fragment is DialogFragment) {
            CPLog.d(this.javaClass.simpleName, "#addFragment ignore dialog fragment")
            return
        }

        // The back stack entry is named after the fragment's non-empty screenName, or its class
        // simple name when there is none.
        val screenName =
            (fragment as? AnalyticsScreenHandle)?.screenName?.takeIf { it.isNotEmpty() }
                ?: fragment::class.java.simpleName

        CPLog.d(this.javaClass.simpleName, "#addFragment add fragment name: $screenName")
        val manager = containerFragmentManager
        val trans = manager.beginTransaction()
            .add(containerId, fragment, null)
            .addToBackStack(screenName)
        // commit throws once the manager has saved its state, so in that case the transaction is
        // committed allowing state loss.
        if (manager.isStateSaved) {
            trans.commitAllowingStateLoss()
        } else {
            trans.commit()
        }
    }
}
