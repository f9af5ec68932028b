/*
 * Keeps a view's system gesture exclusion area in step with its size. attachGestureExclusion adds
 * a layout-change listener, and each layout recomputes one rectangle that spans the view's full
 * height and its width minus a gesture_edge_threshold strip on each side. The system's edge-swipe
 * gestures therefore still work in those strips and are excluded in the middle.
 * setExclusionForView makes the same call with no parent.
 */
package com.zentevia.asiaplay.view.effect

import android.content.Context
import android.graphics.Rect
import android.view.View
import com.zentevia.asiaplay.R

object ViewGestureExclusionHelper {

    /**
     * 套用觸控排除邏輯至任意 View 上。
     */
    @JvmStatic
    fun setExclusionForView(targetView: View, context: Context) {
        // This leaves parent null; updateExclusionRect receives it but does not read it.
        attachGestureExclusion(targetView, context)
    }

    @JvmStatic
    fun attachGestureExclusion(
        targetView: View,
        context: Context,
        parent: View? = null,
    ) {
        // Each call adds one more listener to the view, and none is removed here.
        targetView.addOnLayoutChangeListener { view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            updateExclusionRect(
                context = context,
                parent = parent,
                targetView = view,
                left = left,
                top = top,
                right = right,
                bottom = bottom,
                oldLeft = oldLeft,
                oldTop = oldTop,
                oldRight = oldRight,
                oldBottom = oldBottom
            )
        }
    }

    private fun updateExclusionRect(
        context: Context,
        parent: View?,
        targetView: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int,
    ) {
        // Exclude the view's area except the edge strips left to system gestures
        val gestureEdgeThreshold =
            context.resources.getDimension(R.dimen.gesture_edge_threshold).toInt()
        // The coordinates are local to the view: a 1080px-wide view with a 48px threshold gets a
        // rect from 48 to 1032 over its whole height. The old bounds are not used.
        val effectiveRect = Rect(
            gestureEdgeThreshold,
            0,
            (right - left) - gestureEdgeThreshold,
            (bottom - top)
        )

        // This replaces any exclusion rects set earlier on the view with this single one.
        targetView.setSystemGestureExclusionRects(listOf(effectiveRect))
    }
}
