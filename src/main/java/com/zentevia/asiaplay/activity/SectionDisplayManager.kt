package com.zentevia.asiaplay.activity

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.extension.animateValue
import unnamed.Orientation as DisplayMode

/**
 * SectionDisplayManager
 *
 * A helper class that handles the display logic for dynamic sections
 * in the Live TV player UI.
 *
 * Each section is hosted in its own FrameLayout,
 * identified by PlayerSection.
 *
 * This manager is responsible for:
 * (a) Register the section fragments and their containers.
 * (b) Show the selected section and hide the others.
 * (c) In landscape, slide sections in and out by animating their end margin,
 *     or fade them out when another section is being displayed.
 */

class SectionDisplayManager(

    // Lambda to resolve the ViewGroup
    // where the given section should be displayed
    // based on the current DisplayMode (Portrait or Landscape).
    private val containerProvider: (PlayerSection, DisplayMode) -> ViewGroup?
) {
    /**
     * The same duration is used for the fade and for the slide.
     */
    private val animationDurationMs = 300L

    // Map of all registered section fragments & their corresponding containers & infos
    val sectionInfos: MutableMap<PlayerSection, SectionInfo<*>> = mutableMapOf()

    /**
     * Add a new section to the manager with the given fragment and type.
     * A FrameLayout will be created to host the fragment.
     *
     * @param fragment Fragment instance to be used.
     * @param tag Fragment tag to be used.
     */
    fun <T : Fragment> addSection(activity: AppCompatActivity, fragment: T, type: PlayerSection, tag: String) {
        val context = activity as Context
        val frameLayout = FrameLayout(context).apply {
            // The generated id lets the frame be looked up by id later.
            id = View.generateViewId()
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
        sectionInfos[type] = SectionInfo(
            type = type,
            frameLayout = frameLayout,
            fragment = fragment,
            tag = tag
        )
    }

    /**
     * Add each section's FrameLayout to its container,
     * then hand every section to the callback so its fragment can be committed.
     */
    fun commitSections(
        displayMode: DisplayMode,
        onSectionFragmentReadyToCommit:(sectionInfo: SectionInfo<*>) -> Unit,
    ) {
        // Frames are added in PlayerSection declaration order, so views sharing a container keep a
        // fixed child order. All sections are then handed to the callback, including those whose
        // container was null.
        for (orderedType in PlayerSection.entries) {
            val sectionInfo = sectionInfos[orderedType] ?: continue
            val container = containerProvider(orderedType, displayMode) ?: continue
            container.addView(sectionInfo.frameLayout)
        }
        sectionInfos.values.forEach { sectionInfo ->
            onSectionFragmentReadyToCommit.invoke(sectionInfo)
        }
    }

    /**
     * After configuration change, the FrameLayout may lose its parent
     * (e.g., because the previous container was destroyed during rotation).
     * This step ensures each FrameLayout is re-added to the correct new container
     * under the new ViewTree
     */
    fun reattachSections(displayMode: DisplayMode) {
        for (orderedType in PlayerSection.entries) {
            val sectionInfo = sectionInfos[orderedType] ?: continue
            val container = containerProvider(orderedType, displayMode) ?: continue

            // Move the FrameLayout into the new container if needed
            when (sectionInfo.frameLayout.parent) {
                // This must come before the ViewGroup case, because the target container is itself
                // a ViewGroup.
                container -> {
                    // Already attached
                }
                is ViewGroup -> {
                    // Has old parent, detach first
                    (sectionInfo.frameLayout.parent as ViewGroup).removeView(sectionInfo.frameLayout)
                    container.addView(sectionInfo.frameLayout)
                }
                else -> {
                    // No parent, add to container
                    container.addView(sectionInfo.frameLayout)
                }
            }

            // Always request layout after re-adding
            // to ensure the container correctly triggers onLayout().
            container.requestLayout()
        }
    }

    fun updateSectionDisplay(displayMode: DisplayMode, sectionType: PlayerSection, targetDisplaySection: PlayerSection?) {
        val container = containerProvider(sectionType, displayMode) ?: return
        val isDisplaySection = sectionType == targetDisplaySection

        // Bring the displayed section to the front.
        container.z = if (isDisplaySection) 1f else 0.9f

        when (displayMode) {
            DisplayMode.Portrait -> {
                // Toggle visibility directly.
                container.visibility = if (isDisplaySection) View.VISIBLE else View.GONE
            }

            DisplayMode.Landscape -> {
                // Animate margin for panel sliding effect.
                animateSection(sectionType, targetDisplaySection, container, isDisplaySection)
            }
        }
    }

    fun animateSection(sectionType: PlayerSection, targetDisplaySection: PlayerSection?, container: ViewGroup, display: Boolean) {
        // Any running animator for this section is cancelled so two animators never write the same
        // margin or alpha.
        sectionInfos[sectionType]?.let { info ->
            info.valueAnimator?.takeIf { it.isRunning }?.cancel()
        }

        val displaySectionWidth = container.context.resources.getDimensionPixelSize(R.dimen.channel_player_side_section_width)
        // With a width of 320px, showing moves marginEnd from -320 to 0 and hiding moves it from 0
        // to -320.
        val startToEndMarginAnimResId = if (display) {
            Pair(-displaySectionWidth, 0)
        } else {
            Pair(0, -displaySectionWidth)
        }

        val (start, end) = startToEndMarginAnimResId

        fun applyMarginEnd(margin: Int?) {
            if (margin == null) return
            (container.layoutParams as? ConstraintLayout.LayoutParams)?.let {
                it.marginEnd = margin
                container.layoutParams = it
            }
        }

        fun showGroup() {
            if (display) {
                applyMarginEnd(start)
                container.visibility = View.VISIBLE
                container.alpha = 1f
            }
        }

        fun hideGroup() {
            if (!display) {
                applyMarginEnd(end)
                container.z = 0f
                container.visibility = View.GONE
            }
            // The stored animator is cleared in both directions, so later calls find nothing to
            // cancel.
            sectionInfos[sectionType]?.valueAnimator = null
        }

        val currentMarginEnd = (container.layoutParams as? ConstraintLayout.LayoutParams)?.marginEnd

        // Already at the target margin: apply the final state without animating.
        if (currentMarginEnd != null && end == currentMarginEnd) {
            applyMarginEnd(end)
            hideGroup()
            return
        }

        when {
            // A section is hidden while another is displayed. It fades out and keeps its margin,
            // and only on end does hideGroup move it to -width and set it GONE. With nothing
            // displayed it slides out instead.
            !display && (targetDisplaySection != null) -> {
                // Component show -> hide with alpha fade and fixed margin
                sectionInfos[sectionType]?.valueAnimator = container.animateValue(
                    fromValue = 1f,  // Fully visible
                    toValue = 0f,  // Fully invisible
                    duration = animationDurationMs,
                    onUpdateCallback = { valueAnimator ->
                        updateGroupAlpha(container, this, valueAnimator)
                    },
                    onAnimationStart = { animator ->
                        showGroup()
                    },
                    onAnimationEnd = { animator ->
                        hideGroup()
                    }
                )
            }
            else -> {
                // Animate the margin-end value
                sectionInfos[sectionType]?.valueAnimator = container.animateValue(
                    fromValue = currentMarginEnd ?: start,
                    toValue = end,
                    duration = animationDurationMs,
                    onUpdateCallback = { valueAnimator ->
                        onIntAnimationUpdate(::applyMarginEnd, this, valueAnimator)
                    },
                    onAnimationStart = { animator ->
                        invokeOnAnimationStart(::showGroup, this, animator)
                    },
                    onAnimationEnd = { animator ->
                        finishAnimation(::applyMarginEnd, end, ::hideGroup, this, animator)
                    }
                )
            }
        }
    }

    private fun updateGroupAlpha(group: ViewGroup, view: View, valueAnimator: ValueAnimator) {
        val alphaValue = (valueAnimator.animatedValue as? Float)
        alphaValue?.let {
            group.alpha = alphaValue
        }
    }

    private fun invokeOnAnimationStart(action: () -> Unit, view: View, animator: Animator) {
        action.invoke()
    }

    private fun finishAnimation(
        onUpdate: (value: Int?) -> Unit,
        finish: Int,
        onFinish: () -> Unit,
        view: View,
        animator: Animator
    ) {
        // The exact target is applied here in case the last animation frame stopped short of it.
        onUpdate(finish) // Force margin-end to target
        onFinish()
    }

    private fun onIntAnimationUpdate(
        onUpdate: (value: Int?) -> Unit,
        view: View,
        valueAnimator: ValueAnimator
    ) {
        // A value that is not an Int becomes null, and applyMarginEnd then ignores it.
        val width = valueAnimator.animatedValue as? Int
        onUpdate(width)
    }
}
