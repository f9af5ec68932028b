/*
 * Turns a ScrollView's absolute scroll positions into deltas and passes them to onScrolled.
 */
package com.zentevia.asiaplay.helper

import android.view.View
import android.widget.ScrollView

abstract class AbstractScrollViewScrollWatcher(
    protected val scrollView: ScrollView
): ScrollableViewWatcher {

    /**
     * A View holds only one scroll-change listener, so setting this one replaces any listener set
     * earlier.
     */
    private val scrollChangeListener = View.OnScrollChangeListener { pv: View, scrollX: Int, scrollY: Int, prevScrollX: Int, prevScrollY: Int ->
        val deltaX: Int = scrollX - prevScrollX
        // For example, scrollY 300 after prevScrollY 250 gives deltaY 50, and scrolling back up
        // gives a negative delta.
        val deltaY: Int = scrollY - prevScrollY
        onScrolled(deltaX, deltaY)
    }

    init {
        clearScrollChangeListener()
        scrollView.setOnScrollChangeListener(scrollChangeListener)
    }

    protected fun clearScrollChangeListener() {
        scrollView.setOnScrollChangeListener(null)
    }

}
