/*
 * A dialog fragment that hosts overlay pages as children of its own child fragment manager and
 * exposes them to the shared FragmentHost helpers. The Navigator comes from a view model scoped to
 * the activity, so the pages and the rest of the activity share one instance. A non-null
 * viewBinding marks the host as active: it is set when the view is built and cleared when the view
 * is destroyed, and getHostLifecycleOwner follows it. Each time the view resumes, the topmost
 * visible page is told so, and any dismissal sends Dismissed to the navigator.
 */
package com.zentevia.asiaplay.fragment

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.zentevia.asiaplay.R
import unnamed.ActivityEventCallback
import unnamed.ContainerDialogHelper
import unnamed.FragmentAndPushHelper
import unnamed.FragmentHost
import unnamed.Navigator
import unnamed.OverlayContentBinding
import unnamed.OverlayFragmentLifecycleCallbacks
import unnamed.OverlayPage
import unnamed.SendOverlayEventAction
import unnamed.ViewBindingUtils

class OverlayContentDialogFragment : DialogFragment(), FragmentHost {
    /**
     * Resolved lazily on the first getNavigator call, and scoped to the activity rather than to
     * this dialog.
     */
    private val viewModelLazy: Lazy<Navigator> = activityViewModels()
    private var currentFragment: Fragment? = null

    /**
     * Added to the view lifecycle in onViewCreated, so it fires only while a view exists and is
     * dropped together with that view.
     */
    private val viewLifecycleObserver = object : DefaultLifecycleObserver {
        override fun onResume(owner: LifecycleOwner) {
            val fragment = findLastVisibleFragment(null)
            if (fragment != null) {
                (fragment as? OverlayPage)?.onOverlayResumed(false)
            }
        }
    }

    override fun getCurrentFragment() = currentFragment

    /**
     * Walks the child fragments from the end, skipping dialogs, hidden fragments and the excluded
     * one, and returns null when nothing is left; for example, with [A visible, B dialog, C
     * hidden] it returns A.
     */
    fun findLastVisibleFragment(excludedFragment: Fragment?): Fragment? {
        return getHostFragmentManager().fragments
            .findLast { it !is DialogFragment && it.isVisible && it != excludedFragment }
    }

    var viewBinding: OverlayContentBinding? = null

    override fun getContainerId() = R.id.layoutOverlayPagesContainer
    override fun getNavigator() = viewModelLazy.value
    override fun getHostTag() = "OverlayContentDialogFragment"

    override fun attachFragment(fragment: Fragment) {
        currentFragment = fragment
    }

    override fun detachFragment(fragment: Fragment) {
        FragmentAndPushHelper.addFragment(this, fragment)
    }

    /**
     * True only from the end of onCreateView until onDestroyView, because that window is when
     * viewBinding is non-null.
     */
    override fun isHostActive(): Boolean = viewBinding != null

    override fun getHostFragmentManager(): FragmentManager = childFragmentManager

    /**
     * Guarded because reading viewLifecycleOwner when the fragment has no view throws
     * IllegalStateException.
     */
    override fun getHostLifecycleOwner(): LifecycleOwner? {
        if (isHostActive()) {
            return viewLifecycleOwner
        }
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        W0(R.style.FullScreenOverlayDialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_overlay_content, container, false)
        // Checks that the page container exists before anything uses it, and fails with the
        // resource name of the missing ID.
        if ((ViewBindingUtils.findChildViewById(view, R.id.layoutOverlayPagesContainer) as FrameLayout?) == null) {
            throw NullPointerException(
                "Missing required view with ID: " +
                    view.resources.getResourceName(R.id.layoutOverlayPagesContainer)
            )
        }
        // Requires the layout root to be a ConstraintLayout; any other root throws
        // ClassCastException.
        val root = view as ConstraintLayout
        viewBinding = OverlayContentBinding(1)
        return root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after super, so the navigator hears Dismissed for every way the dialog closes.
        getNavigator().sendOverlayEventAction(SendOverlayEventAction.Dismissed)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The false flag limits the callbacks to direct children of the child fragment manager,
        // not fragments nested inside them.
        getHostFragmentManager().registerFragmentLifecycleCallbacks(OverlayFragmentLifecycleCallbacks(this), false)
        viewLifecycleOwner.lifecycle.addObserver(viewLifecycleObserver)
        ContainerDialogHelper.setupDialog(this)
        ContainerDialogHelper.registerEventCallback(this, ActivityEventCallback())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewBinding = null
    }
}
