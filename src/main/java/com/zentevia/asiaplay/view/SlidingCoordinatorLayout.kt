package com.zentevia.asiaplay.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewTreeObserver
import androidx.coordinatorlayout.widget.CoordinatorLayout
import unnamed.LayoutPreDrawListener
import unnamed.YFractionPreDrawListener

class SlidingCoordinatorLayout : CoordinatorLayout {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    @JvmField var pendingXFraction: Float = DEFAULT_VALUE.toFloat()
    @JvmField var pendingYFraction: Float = DEFAULT_VALUE.toFloat()

    @JvmField var preDrawListener: ViewTreeObserver.OnPreDrawListener? = null

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr)

    /**
     * A UI property that is used to control the horizontal sliding of the attached content of the
     * layout.
     */
    fun getXFraction(): Float {
        // Returns 0 before layout, even if a fraction is pending.
        return if (width == 0) 0f else translationX / width
    }

    /**
     * A UI property that is used to control the horizontal sliding of the attached content of the
     * layout.
     */
    fun setXFraction(fraction: Float) {
        // Before layout the width is 0, so the fraction is stored and applied by a pre-draw
        // listener.
        pendingXFraction = fraction

        if (width == 0) {
            // One listener field serves both axes: whichever setter runs first installs the only
            // listener.
            if (preDrawListener == null) {
                preDrawListener = LayoutPreDrawListener(this)

                val viewTreeObserver = this.viewTreeObserver
                viewTreeObserver.addOnPreDrawListener(preDrawListener)
            }
        } else {
            // For example, width 400 and fraction 0.5 give translationX 200.
            translationX = width * fraction
        }
    }

    /**
     * A UI property that is used to control the vertical sliding of the attached content of the
     * layout.
     */
    fun getYFraction(): Float {
        return if (height == 0) 0f else translationY / height
    }

    /**
     * A UI property that is used to control the vertical sliding of the attached content of the
     * layout.
     */
    fun setYFraction(fraction: Float) {
        // Before layout the height is 0, so the fraction is stored and applied by a pre-draw
        // listener.
        pendingYFraction = fraction

        if (height == 0) {
            // Skipped when setXFraction has already installed its listener.
            if (preDrawListener == null) {
                preDrawListener = YFractionPreDrawListener(this)
                val viewTreeObserver = this.viewTreeObserver
                viewTreeObserver.addOnPreDrawListener(preDrawListener)
            }
        } else {
            translationY = height * fraction
        }
    }
}
