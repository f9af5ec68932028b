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
import androidx.lifecycle.viewModelScope
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.commonlib.util.throttle.setOnThrottleClickListener
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.launch
import unnamed.FragmentHost
import unnamed.FragmentVerticalDramaPlayerBottomSheetBinding
import unnamed.Navigator
import unnamed.VerticalDramaFragmentCallbacks
import com.zentevia.asiaplay.fragment.VerticalDramaPlayerBottomSheetFragmentArgs
import unnamed.VerticalDramaPlayerEvent
import unnamed.observeActivityEvents
import unnamed.observeActivityEventsWith

class VerticalDramaPlayerBottomSheetFragment : BottomSheetDialogFragment(), FragmentHost {

    override val viewModel: Navigator by activityViewModels()

    private val dialogTheme = R.style.VerticalDramaPlayerBottomSheetDialogStyle

    var binding: FragmentVerticalDramaPlayerBottomSheetBinding? = null

    var bottomSheetBehavior: BottomSheetBehavior<FrameLayout>? = null

    override var currentFragment: Fragment? = null

    override val fragmentTag: String
        get() = "VerticalDramaPlayerBottomSheetFragment"

    override val isViewCreated: Boolean
        get() = binding != null

    override val hostFragmentManager: FragmentManager
        get() = childFragmentManager

    override val hostLifecycleOwner
        get() = if (isViewCreated) viewLifecycleOwner else null

    override val containerId: Int
        get() = R.id.layoutBottomSheetPagesContainer

    override fun getTheme(): Int = dialogTheme

    override fun show(manager: FragmentManager, tag: String?) {
        // The caller's tag is ignored; this dialog is always added under its fixed tag.
        super.show(manager, "VerticalDramaPlayerBottomSheetFragment")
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
        hostFragmentManager.registerFragmentLifecycleCallbacks(
            VerticalDramaFragmentCallbacks(this),
            false,
        )

        val args = arguments?.run { VerticalDramaPlayerBottomSheetFragmentArgs(getBoolean("inFitToContentsMode", false)) }

        // Set up close button click listener
        binding?.btnClose?.setOnThrottleClickListener {
            dismiss()
        }

        // Missing arguments fall back to the resizing mode.
        val inFitToContentsMode = args?.inFitToContentsMode ?: false

        // bottomSheetBehavior stays null until the dialog has been shown.
        dialog?.setOnShowListener(
            DialogInterface.OnShowListener {
                bottomSheetBehavior = (it as BottomSheetDialog).behavior

                bottomSheetBehavior?.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                    override fun onStateChanged(bottomSheet: View, newState: Int) {
                        // In fit-to-contents mode the sheet keeps its own sizing and the pages
                        // container is never resized.
                        if (inFitToContentsMode) {
                            return
                        }

                        when (newState) {
                            BottomSheetBehavior.STATE_EXPANDED -> updateSheetHeight(bottomSheet)
                        }
                    }

                    override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    }
                })
            },
        )

        observeActivityEvents()

        observeActivityEventsWith { }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Resolved before launching so the coroutine never touches the fragment. The
        // activity-scoped viewModelScope outlives this dismissed sheet.
        val viewModel = viewModel
        val event = VerticalDramaPlayerEvent.BottomSheetDismissed
        viewModel.viewModelScope.launch {
            viewModel.emitEvent(event)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing binding makes isViewCreated false, so hostLifecycleOwner returns null and the
        // title and height updates do nothing.
        binding = null
    }

    fun setBottomSheetTitle(title: String?) {
        binding?.run {
            // A null title hides the text view.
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
            // Space left below the toolbar, e.g. coordinator 2000, sheet top 400, toolbar 150
            // gives 1450; a negative result is clamped to 0.
            var height = coordinator.height - bottomSheet.top - toolbar.height
            if (height < 0) height = 0
            layoutBottomSheetPagesContainer.let {
                val params = it.layoutParams as? ConstraintLayout.LayoutParams
                // Assigning layoutParams requests a new layout, so it is only reassigned when the
                // height actually changes.
                if (params != null && params.height != height) {
                    params.height = height
                    // Clears any chain weight so the fixed height set above is the one that
                    // applies.
                    params.verticalWeight = 0f
                    it.layoutParams = params
                }
            }
        }
    }
}
