/*
 * Shows a settings screen with two video quality choices, "lowest" (saver) and "auto", and marks
 * the stored choice with a check icon and a highlighted title colour. onCreateView inflates the
 * layout and binds each child by hand, reads the saved setting from RecordTool, then applies
 * updateCheckIcons and updateTextColors with that same string. The two row containers hand their
 * clicks to listener objects that receive this fragment and the binding, which gives them access
 * to the public update methods. The binding field is only assigned in onCreateView, so reading it
 * before then throws.
 */
package com.zentevia.asiaplay.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.zentevia.asiaplay.R
import androidx.viewbinding.ViewBindings
import com.zentevia.asiaplay.base.BaseFragment
import com.zentevia.asiaplay.databinding.LayoutNavigationBarSimpleBinding
import com.zentevia.asiaplay.databinding.LayoutVideoQualityManagerBinding
import com.zentevia.asiaplay.tool.RecordTool
import com.zentevia.asiaplay.view.CPImageView
import com.zentevia.asiaplay.view.CPTextView
import com.zentevia.asiaplay.view.SlidingLinearLayout
import unnamed.Flaggable
import unnamed.LowestQualityClickListener
import unnamed.VideoQualityAutoClickListener

class VideoQualityManagerFragment : BaseFragment(), Flaggable {
    lateinit var binding: LayoutVideoQualityManagerBinding

    override fun handleBackPressed() = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        val view = inflater.inflate(R.layout.layout_video_quality_manager, container, false)
        // Every required child is looked up in turn; the first missing one aborts the inflation
        val navigationBarView = ViewBindings.findChildViewById<View>(view, R.id.navigation_bar)
            ?: throw missingView(view, R.id.navigation_bar)
        // The navigation bar is an included layout, so it gets its own binding class wrapped
        // around the found view.
        val navigationBar = LayoutNavigationBarSimpleBinding.bind(navigationBarView)
        val statusBar = ViewBindings.findChildViewById<View>(view, R.id.status_bar)
            ?: throw missingView(view, R.id.status_bar)
        // A missing view yields null and reaches the throw, while a view of a different class
        // fails the cast with a ClassCastException instead.
        val videoQualityAutoCheckIcon =
            ViewBindings.findChildViewById<View>(view, R.id.video_quality_auto_check_icon) as CPImageView?
                ?: throw missingView(view, R.id.video_quality_auto_check_icon)
        val videoQualityAutoContainer =
            ViewBindings.findChildViewById<View>(view, R.id.video_quality_auto_container) as ConstraintLayout?
                ?: throw missingView(view, R.id.video_quality_auto_container)
        val videoQualityAutoDesc = ViewBindings.findChildViewById<View>(view, R.id.video_quality_auto_desc) as CPTextView?
            ?: throw missingView(view, R.id.video_quality_auto_desc)
        val videoQualityAutoTitle =
            ViewBindings.findChildViewById<View>(view, R.id.video_quality_auto_title) as CPTextView?
                ?: throw missingView(view, R.id.video_quality_auto_title)
        val videoQualityDesc = ViewBindings.findChildViewById<View>(view, R.id.video_quality_desc) as CPTextView?
            ?: throw missingView(view, R.id.video_quality_desc)
        val videoQualitySaverCheckIcon =
            ViewBindings.findChildViewById<View>(view, R.id.video_quality_saver_check_icon) as CPImageView?
                ?: throw missingView(view, R.id.video_quality_saver_check_icon)
        val videoQualitySaverContainer =
            ViewBindings.findChildViewById<View>(view, R.id.video_quality_saver_container) as ConstraintLayout?
                ?: throw missingView(view, R.id.video_quality_saver_container)
        val videoQualitySaverDesc = ViewBindings.findChildViewById<View>(view, R.id.video_quality_saver_desc) as CPTextView?
            ?: throw missingView(view, R.id.video_quality_saver_desc)
        val videoQualitySaverTitle =
            ViewBindings.findChildViewById<View>(view, R.id.video_quality_saver_title) as CPTextView?
                ?: throw missingView(view, R.id.video_quality_saver_title)
        // The layout's root must be a SlidingLinearLayout, otherwise this cast throws.
        binding = LayoutVideoQualityManagerBinding(
            view as SlidingLinearLayout,
            navigationBar,
            statusBar,
            videoQualityAutoCheckIcon,
            videoQualityAutoContainer,
            videoQualityAutoDesc,
            videoQualityAutoTitle,
            videoQualityDesc,
            videoQualitySaverCheckIcon,
            videoQualitySaverContainer,
            videoQualitySaverDesc,
            videoQualitySaverTitle
        )
        with(binding) {
            navigationBar.navTitle.setText(R.string.VideoQuality_Title)
            navigationBar.navBack.setOnClickListener {
                parentFragmentManager.popBackStack()
            }
            // Only "lowest" and "auto" are matched below. Any other string leaves the check icons
            // as the layout sets them and still highlights the auto title.
            val quality = RecordTool.getVideoQualitySettingEnabled()
            updateCheckIcons(binding, quality)
            updateTextColors(binding, quality)
            videoQualitySaverContainer.setOnClickListener(LowestQualityClickListener(this@VideoQualityManagerFragment, binding))
            videoQualityAutoContainer.setOnClickListener(VideoQualityAutoClickListener(this@VideoQualityManagerFragment, binding))
        }
        return binding.root
    }

    /**
     * Returns the exception rather than throwing it, so each call site can put throw after the
     * elvis operator. getResourceName throws Resources.NotFoundException for an id the resources
     * don't know.
     */
    private fun missingView(view: View, id: Int): NullPointerException {
        val resourceName = view.resources.getResourceName(id)
        return NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * With "lowest", the auto icon becomes INVISIBLE and the saver icon VISIBLE, and "auto" does
     * the reverse. INVISIBLE keeps the icon's space, so the rows don't shift when toggled. Other
     * values change nothing.
     */
    fun updateCheckIcons(binding: LayoutVideoQualityManagerBinding, quality: String) {
        when (quality) {
            "lowest" -> {
                with(binding) {
                    videoQualityAutoCheckIcon.visibility = View.INVISIBLE
                    videoQualitySaverCheckIcon.visibility = View.VISIBLE
                }
            }

            "auto" -> {
                with(binding) {
                    videoQualityAutoCheckIcon.visibility = View.VISIBLE
                    videoQualitySaverCheckIcon.visibility = View.INVISIBLE
                }
            }
        }
    }

    fun updateTextColors(binding: LayoutVideoQualityManagerBinding, quality: String) {
        // Starts with auto highlighted, and only "lowest" swaps the two colours. For example,
        // "auto" or any unmatched string leaves the auto title in the selected colour and the
        // saver title in the unselected one.
        var autoTitleColor = R.color.video_quality_select_text_color
        var saverTitleColor = R.color.video_quality_unselect_text_color
        when (quality) {
            "lowest" -> {
                autoTitleColor = R.color.video_quality_unselect_text_color
                saverTitleColor = R.color.video_quality_select_text_color
            }
        }

        with(binding) {
            videoQualityAutoTitle
                .setTextColor(requireContext().getResources().getColor(autoTitleColor, null))
            videoQualitySaverTitle
                .setTextColor(requireContext().getResources().getColor(saverTitleColor, null))
        }
    }
}
