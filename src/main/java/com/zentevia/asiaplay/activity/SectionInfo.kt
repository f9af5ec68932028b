package com.zentevia.asiaplay.activity

import android.animation.ValueAnimator
import android.widget.FrameLayout
import androidx.fragment.app.Fragment

/**
 * Data class holding the container, fragment, tag and running animator
 * of a dynamic section.
 */
data class SectionInfo<T: Fragment>(val type: PlayerSection, val frameLayout: FrameLayout, val fragment: T, val tag: String, var valueAnimator: ValueAnimator? = null)
