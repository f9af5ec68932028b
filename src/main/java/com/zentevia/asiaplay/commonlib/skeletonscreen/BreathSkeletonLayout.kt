/*
 * Makes marked skeleton placeholders "breathe" with a staggered animation. On attach, the layout
 * collects every ISkeletonView descendant and spreads them round-robin into at most maxGroupCount
 * groups. It then builds one infinitely reversing animator per group. updateAnimationState is the
 * single gate that starts all animators with staggered delays, or stops them. It runs after layout
 * and visibility changes, and starts them only while the view is attached, it and its ancestors
 * are visible, the window is visible and part of it is on screen. Detaching cancels and discards
 * the animators, so a new attach rebuilds them.
 */
package com.zentevia.asiaplay.commonlib.skeletonscreen

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import com.zentevia.asiaplay.commonlib.R
import kotlin.math.min
import unnamed.GlobalLayoutAction
import unnamed.SkeletonScrollListener
import unnamed.SkeletonTintAnimatorListener

class BreathSkeletonLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int = DEFAULT_STYLE
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * The fallback values passed to getColor in init are these same defaults.
     */
    var colorDim: Int = -0xe0e0e1
    var colorBright: Int = -0xbbbbbc

    //Max group count is the band width of lighting.
    var maxGroupCount: Int = 10
    /**
     * Extra start delay added per group index, which produces a wave across the groups.
     */
    var delayGap: Long = 100

    var breathDuration: Long = 1000
    var delayOnStart: Long = 0

    /**
     * Updated only in onWindowVisibilityChanged and starts false, so nothing animates before the
     * window reports that it is visible.
     */
    var isWindowVisible: Boolean = false
    /**
     * Set true only after every animator has been started, and reset by both stop paths.
     */
    var isAnimating: Boolean = false
    val animators = arrayListOf<ValueAnimator>()
    /**
     * Each set belongs to the animator at the same index, whose update listener receives that set.
     */
    val skeletonGroups = arrayListOf<MutableSet<View>>()
    val argbEvaluator = ArgbEvaluator()
    val visibleRect = Rect()
    /**
     * Registered on the view tree in onAttachedToWindow and removed in onDetachedFromWindow.
     */
    val scrollListener = SkeletonScrollListener(this)
    val layoutListener = GlobalLayoutAction(this, 0)

    init {
        if (attrs != null) {
            // Values come from XML attributes. recycle must run after the reads because the
            // TypedArray cannot be used again afterwards.
            context.obtainStyledAttributes(attrs, R.styleable.BreathSkeletonLayout, defStyleAttr, 0).apply {
                breathDuration = getInt(R.styleable.BreathSkeletonLayout_android_duration, 1000).toLong()
                delayGap = getInt(R.styleable.BreathSkeletonLayout_delayGap, 100).toLong()
                delayOnStart = getInt(R.styleable.BreathSkeletonLayout_delayOnStart, 0).toLong()
                maxGroupCount = getInt(R.styleable.BreathSkeletonLayout_maxGroupCount, 10)
                colorDim = getColor(R.styleable.BreathSkeletonLayout_colorDim, -0xe0e0e1)
                colorBright = getColor(R.styleable.BreathSkeletonLayout_colorBright, -0xbbbbbc)

                recycle()
            }
        }
    }

    /**
     * Unlike stopAnimations, this also empties the list. updateAnimationState then has nothing to
     * start until onAttachedToWindow builds new animators.
     */
    fun cancelAnimators() {
        isAnimating = false
        animators.let { list ->
            if (list.isNotEmpty()) {
                for (ani in list) {
                    ani.cancel()
                }
                list.clear()
            }
        }
    }

    /**
     * Keeps the animators so a later updateAnimationState can start them again.
     */
    fun stopAnimations() {
        if(!isAnimating)
            return

        isAnimating = false
        for (ani in animators) {
            ani.cancel()
        }
    }

    fun updateAnimationState() {
        if(!isAttachedToWindow)
            return

        // check that this view and all of its ancestors are visible
        var task: View? = this
        // Walks up the parent chain while each view is VISIBLE. task ends null only when every
        // View ancestor is visible and the top parent is not a View. If this view or any ancestor
        // is hidden, task stays on that view.
        while (task?.visibility == View.VISIBLE) {
            task = task.parent?.let { (it as? View) }
            if (task == null) {
                break
            }
        }
        // getLocalVisibleRect returns false when no part of the view is on screen, for example
        // after it scrolls fully out of view.
        if (task != null || !isWindowVisible || !getLocalVisibleRect(visibleRect)) {
            stopAnimations()
            return
        }
        if(isAnimating)
            return

        // start animations
        if(animators.isEmpty()) {
            isAnimating = false
            return
        }
        var repeatCount = 0
        for (ani in animators) {
            // With delayOnStart 0 and delayGap 100, three groups start at 0, 100 and 200 ms.
            ani.startDelay = delayOnStart + repeatCount * delayGap
            ani.start()
            repeatCount++
        }
        isAnimating = true
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        updateAnimationState()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        viewTreeObserver.addOnScrollChangedListener(scrollListener)
        viewTreeObserver.addOnGlobalLayoutListener(layoutListener)

        val viewList: ArrayList<View> = collectSkeletonViews(this)
        // When no skeleton views are found this is 0. The distribution loop below then does not
        // run, so the modulo never divides by zero.
        val groupCount = min(maxGroupCount, viewList.size)

        skeletonGroups.clear()

        var j = 0
        while (j < groupCount) {
            skeletonGroups.add(LinkedHashSet())
            j++
        }

        var i = 0
        val len = viewList.size
        while (i < len) {
            val view = viewList[i]
            // Clips each skeleton to its background's outline so drawing stays inside the
            // background shape.
            view.outlineProvider = ViewOutlineProvider.BACKGROUND
            view.clipToOutline = true
            // Round-robin spread: with 25 views and 10 groups, groups 0 to 4 get three views and
            // groups 5 to 9 get two.
            skeletonGroups[i % groupCount].add(view)
            i++
        }

        // Clears animators left from an earlier attach so the list gets exactly one animator per
        // new group.
        cancelAnimators()

        for (lightUpSet in skeletonGroups) {
            // Runs from 0 to 1 and back forever, with one breath lasting breathDuration in each
            // direction.
            val ani = ValueAnimator.ofFloat(0f, 1f).apply {
                duration = breathDuration
                repeatMode = ValueAnimator.REVERSE
                repeatCount = ValueAnimator.INFINITE
                addUpdateListener(SkeletonTintAnimatorListener(
                    this@BreathSkeletonLayout, lightUpSet))
            }
            animators.add(ani)
        }

        updateAnimationState()
    }

    override fun onDetachedFromWindow() {
        viewTreeObserver.removeOnScrollChangedListener(scrollListener)
        viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
        // stopAnimations only cancels while isAnimating is true. cancelAnimators then cancels
        // again and discards the list.
        stopAnimations()
        cancelAnimators()
        skeletonGroups.clear()
        super.onDetachedFromWindow()
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        isWindowVisible = visibility == View.VISIBLE
        updateAnimationState()
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        updateAnimationState()
    }

    override fun onVisibilityAggregated(isVisible: Boolean) {
        super.onVisibilityAggregated(isVisible)
        updateAnimationState()
    }

    companion object {
        const val DEFAULT_STYLE: Int = 0

        // Collects ISkeletonView descendants without descending into the skeleton views themselves.
        @JvmStatic
        fun collectSkeletonViews(viewGroup: ViewGroup): ArrayList<View> {
            val viewList = arrayListOf<View>()

            var i = 0
            val len = viewGroup.childCount
            while (i < len) {
                val child = viewGroup.getChildAt(i)
                // Depth-first in child order. That order decides which group each view lands in. A
                // skeleton that is itself a ViewGroup, such as SkeletonLinearWrapper, counts as
                // one view.
                if (child is ViewGroup && child !is ISkeletonView) {
                    viewList.addAll(collectSkeletonViews(child))
                } else if (child is ISkeletonView) {
                    viewList.add(child)
                }
                i++
            }
            return viewList
        }
    }
}
