/*
 * Swaps a bar inside a ScrollView for a pinned copy of it once scrolling passes the bar's
 * position. After layout, init computes snapOffset, the scrollY at which the swap happens. Each
 * scroll callback passes scrollY and the scroll direction to updateSnapState. setSnapped then
 * toggles both views' visibility and reports the new state to onShowHideChanged.
 */
package com.zentevia.asiaplay.helper

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView

/**
 * [targetView] 重疊在 [snappedView] 上方
 * 當滑動 [scrollView] 到 [targetView] 的上方邊緣的距離等於 [snappedView] 的上方 margin 時隱藏 [targetView] 並顯示 [snappedView]。
 * 當從吸上的狀態往回滑動 [scrollView] 到使 [targetView] 的下方緣與 [snappedView] 的下方緣對齊時顯示 [targetView] 並隱藏 [snappedView]。
 *
 */
class PaymentTubePackageSnappedBarShowHideHelper(
    scrollView: ScrollView,
    private val targetView: View,
    private val snappedView: View,
    private val onShowHideChanged: ((Boolean) -> Unit)?,
) : AbstractScrollViewScrollWatcher(scrollView) {
    /**
     * Mirrors the visibility last applied by setSnapped.
     */
    private var snapped = false

    /**
     * scrollY threshold: the target's top in scroll content minus the snapped view's top margin.
     */
    private var snapOffset = 0

    init {
        // getLocationInWindow needs a laid-out view, so otherwise the offset is computed on the
        // first layout change. The listener then removes itself, so the offset is computed only
        // once.
        if (targetView.isLaidOut) {
            updateSnapOffset()
        } else {
            targetView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View, left: Int, top: Int, right: Int, bottom: Int,
                    oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                ) {
                    v.removeOnLayoutChangeListener(this)
                    updateSnapOffset()
                }
            })
        }
    }

    override fun onScrolled(dx: Int, dy: Int) {
        // dy < 0 表示向上滑動中 scrollView.scrollY 逐漸減小, 反之則向下滑動中 scrollView.scrollY 逐漸變大
        updateSnapState(scrollView.scrollY, dy < 0)
    }

    /**
     * When this returns false, scrolling never changes the state, but updateSnapOffset still
     * forces the unsnapped state.
     */
    open fun isSnapEnabled(): Boolean {
        return true
    }

    private fun updateSnapState(currentScrollY: Int, isScrollingUp: Boolean) {
        if (isSnapEnabled()) {
            // With snapOffset 300: scrolling down past 300, say to 301, while unsnapped snaps.
            // Scrolling up below 300, say to 299, while snapped unsnaps. A scrollY of exactly 300,
            // or a move against the required direction, leaves the state unchanged.
            val newSnapState = when {
                // 吸上後準備恢復成根據實際位置的狀態
                snapped && isScrollingUp && currentScrollY < snapOffset -> false
                // 根據實際位置準備吸上的狀態
                !snapped && !isScrollingUp && currentScrollY > snapOffset -> true
                // 無狀態變化
                else -> null
            }
           newSnapState?.let { setSnapped(it) }
        }
    }

    private fun updateSnapOffset() {
        val targetLocation = IntArray(2)
        targetView.getLocationInWindow(targetLocation)
        val scrollLocation = IntArray(2)
        scrollView.getLocationInWindow(scrollLocation)

        // Example: target at window y 900, scroll view at y 200, and scrollY 100 give an offsetY
        // of 800, the target's distance from the top of the scroll content. A top margin of 40
        // then makes snapOffset 760.
        val offsetY = targetLocation[1] - scrollLocation[1] + scrollView.scrollY
        val targetViewMarginTop = (snappedView.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
        snapOffset = offsetY - targetViewMarginTop
        // Starts unsnapped, with the target visible and the snapped view gone, and fires the
        // callback once.
        setSnapped(false)
    }

    private fun setSnapped(snapped: Boolean) {
        this.snapped = snapped
        if (snapped) {
            snappedView.visibility = View.VISIBLE
            // INVISIBLE keeps the target's space in the layout, so content below does not jump
            // when the pinned copy appears.
            targetView.visibility = View.INVISIBLE
        } else {
            snappedView.visibility = View.GONE
            targetView.visibility = View.VISIBLE
        }
        onShowHideChanged?.invoke(snapped)
    }
}
