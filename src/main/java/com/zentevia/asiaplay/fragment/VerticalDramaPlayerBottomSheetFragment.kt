/*
 * Shows a bottom sheet dialog that hosts pages in its child fragment manager, below a toolbar with
 * a title and a close button. The binding exists only between onCreateView and onDestroyView, and
 * it decides isStateSafe and lifecycleOwner. onViewCreated registers child callbacks and reads the
 * fit-to-contents flag. When the dialog shows, it hooks the sheet behavior so that an expanded
 * sheet resizes its pages container unless that flag is set. Dismissal is reported as a Dismissed
 * event to the activity-scoped view model.
 */
package com.zentevia.asiaplay.fragment

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LifecycleOwner
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.commonlib.util.throttle.setOnThrottleClickListener
import com.zentevia.asiaplay.databinding.FragmentVerticalDramaPlayerBottomSheetBinding
import com.zentevia.asiaplay.dialog.ContainerDialogFragment
import com.zentevia.asiaplay.dialog.events.BottomSheetEvent
import com.zentevia.asiaplay.dialog.handlePendingPush
import com.zentevia.asiaplay.dialog.observeActivityEvents
import com.zentevia.asiaplay.viewmodel.OverlayContainerActivityEventViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import unnamed.VerticalDramaFragmentCallbacks
import com.zentevia.asiaplay.fragment.VerticalDramaPlayerBottomSheetFragmentArgs

class VerticalDramaPlayerBottomSheetFragment : BottomSheetDialogFragment(), ContainerDialogFragment {

    /**
     * Scoped to the activity, so the same instance is shared with the host activity and its other
     * fragments.
     */
    override val eventViewModel: OverlayContainerActivityEventViewModel by activityViewModels()

    private val dialogTheme = R.style.VerticalDramaPlayerBottomSheetDialogStyle

    var binding: FragmentVerticalDramaPlayerBottomSheetBinding? = null

    /**
     * Assigned only in the show listener, so it is null until the dialog first shows.
     */
    var bottomSheetBehavior: BottomSheetBehavior<FrameLayout>? = null

    override var pendingFragment: Fragment? = null

    override val containerTag: String
        get() = TAG

    /**
     * True only while the view exists, because only that span holds a binding.
     */
    override fun isStateSafe(): Boolean = binding != null

    override val containerFragmentManager: FragmentManager
        get() = childFragmentManager

    /**
     * viewLifecycleOwner throws when there is no view, so the isStateSafe check returns null
     * instead.
     */
    override val lifecycleOwner: LifecycleOwner?
        get() = if (isStateSafe()) viewLifecycleOwner else null

    override val containerId: Int
        get() = R.id.layoutBottomSheetPagesContainer

    override fun getTheme(): Int = dialogTheme

    /** A page parked while the sheet had no view goes in once it has one. */
    override fun showFragment(fragment: Fragment) = addFragment(fragment)

    override fun show(manager: FragmentManager, tag: String?) {
        // The caller's tag is ignored, so the sheet is always registered under TAG.
        super.show(manager, TAG)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = FragmentVerticalDramaPlayerBottomSheetBinding.inflate(layoutInflater, container, false)

        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Register child fragment callbacks of current FragmentHost
        containerFragmentManager.registerFragmentLifecycleCallbacks(
            VerticalDramaFragmentCallbacks(this),
            false,
        )

        // With no arguments, args is null. A missing key reads as false.
        val args = arguments?.run { VerticalDramaPlayerBottomSheetFragmentArgs(getBoolean("inFitToContentsMode", false)) }

        // Set up close button click listener
        binding?.btnClose?.setOnThrottleClickListener {
            dismiss()
        }

        // Defaults to false, so resizing on expand stays on unless the flag is set to true.
        val inFitToContentsMode = args?.inFitToContentsMode ?: false

        // This replaces any show listener already on the dialog, and the callback captures
        // inFitToContentsMode as read here.
        dialog?.setOnShowListener(
            DialogInterface.OnShowListener {
                bottomSheetBehavior = (it as BottomSheetDialog).behavior

                bottomSheetBehavior?.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                    override fun onStateChanged(bottomSheet: View, newState: Int) {
                        // In fit-to-contents mode every state change is ignored, so the pages
                        // container keeps its layout height.
                        if (inFitToContentsMode) {
                            return
                        }

                        // Only STATE_EXPANDED resizes. Other states leave the last computed height
                        // in place.
                        when (newState) {
                            BottomSheetBehavior.STATE_EXPANDED -> updateSheetHeight(bottomSheet)
                        }
                    }

                    override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    }
                })
            },
        )

        // Passes an empty block, so this sheet adds no event handling of its own.
        observeActivityEvents { }

        // The page asked for before the sheet had its view goes in now.
        handlePendingPush()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Sent through the activity-scoped view model, which outlives this dismissed sheet.
        eventViewModel.sendBottomSheetEvent(BottomSheetEvent.Dismissed)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing binding makes isStateSafe false, so lifecycleOwner returns null and the
        // title and height updates do nothing.
        binding = null
    }

    /**
     * A null title hides the view, while any non-null title, even an empty one, shows it. With no
     * binding or no title view, nothing happens.
     */
    fun setBottomSheetTitle(title: String?) {
        binding?.run {
            txtBottomSheetTitle?.let { textView ->
                title?.let {
                    textView.text = it
                    textView.visibility = View.VISIBLE
                } ?: run {
                    textView.visibility = View.GONE
                }
            }
        }
    }

    // Sizes the pages container to the space left below the toolbar in the visible sheet.
    fun updateSheetHeight(bottomSheet: View) {
        binding?.run {
            val coordinator = bottomSheet.parent as? View ?: return
            // Example: a coordinator height of 2000, a sheet top of 400 and a toolbar height of
            // 120 give a height of 1480.
            var height = coordinator.height - bottomSheet.top - toolbar.height
            // Clamped so that a toolbar taller than the visible space yields 0 rather than a
            // negative size.
            if (height < 0) height = 0
            layoutBottomSheetPagesContainer.let {
                val params = it.layoutParams as? ConstraintLayout.LayoutParams
                // Writing only on a change avoids reassigning layout params each time the sheet
                // expands again.
                if (params != null && params.height != height) {
                    params.height = height
                    // A weight of zero makes the constraint layout use the fixed height instead of
                    // a weighted share.
                    params.verticalWeight = 0f
                    it.layoutParams = params
                }
            }
        }
    }

    companion object {
        /** The tag the sheet is always added under. */
        const val TAG = "VerticalDramaPlayerBottomSheetFragment"
    }
}
