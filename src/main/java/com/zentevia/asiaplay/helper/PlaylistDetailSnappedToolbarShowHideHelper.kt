/*
 * Shows or hides a view pinned over a RecyclerView as the list scrolls, fading its alpha and
 * sliding its top margin together. Each scroll runs updateForFirstVisibleItem, which compares the
 * first visible adapter position with the range from positionToShowRange. At the range's edges it
 * waits for a posted measurement of the item's on-screen bottom against guideLineGlobalPosition.
 * Each decision goes through animateShowHide, which keeps at most one show or hide animator and
 * cancels the running opposite one.
 */
package com.zentevia.asiaplay.helper

import android.animation.ValueAnimator
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zentevia.asiaplay.extension.animateValue

class PlaylistDetailSnappedToolbarShowHideHelper(
    recyclerView: RecyclerView,
    private val snappedView: View,
    private val guideLineGlobalPosition: Int,
    private val showHideMovement: Int,
    private val positionToShowRange: (() -> Pair<Int, Int>?)?,
) : AbstractRecyclerViewScrollWatcher(recyclerView) {
    private val visibleRect = Rect()
    /**
     * Margin the view has when fully shown; it falls back to 0 if the layout params carry no
     * margins.
     */
    private val initialTopMargin = ((snappedView.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin) ?: 0

    /**
     * A non-null animator marks that direction as already requested, and it stays set until the
     * opposite direction replaces it, so repeated requests do nothing.
     */
    private var showAnimator: ValueAnimator? = null
    private var hideAnimator: ValueAnimator? = null

    fun updateForFirstVisibleItem() {
        if (!isScrollStateValid()) return
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        // A missing provider or a null range becomes (-1, -1), and the method returns with nothing
        // changed.
        val (start, end) = positionToShowRange?.invoke() ?: Pair(-1, -1)
        if (start == -1 || end == -1) return

        val position = layoutManager.findFirstVisibleItemPosition()
        // With range (3, 6): position 2 and position 6 measure the item's bottom, positions 3 to 5
        // show the view, and any other position hides it.
        val isOneItemScrolledDown = (position == (start - 1))
        val isSnapCompleted = position == end
        val isVisibleAtFirstCondition = position in (start..<end)

        // Decides visibility from where the first visible item's bottom lies relative to the guide line
        fun alignWithBottom(position: Int) {
            // Position 2 in that example shows the view once its bottom is at or above the guide
            // line, while position 6 shows it only when its bottom is below the line.
            val isVisibleForFirstCondition = position <= guideLineGlobalPosition
            if (isOneItemScrolledDown) {
                animateShowHide(isVisibleForFirstCondition)
            } else {
                animateShowHide(!isVisibleForFirstCondition)
            }
        }

        when {
            isOneItemScrolledDown || isSnapCompleted -> {
                val view = recyclerView.findViewHolderForAdapterPosition(position)?.itemView
                postBottomCallback(view) {
                    alignWithBottom(it)
                }
            }

            else -> {
                animateShowHide(isVisibleAtFirstCondition)
            }
        }
    }

    /**
     * The rect is filled now but read when the posted callback runs, so the shared visibleRect
     * field holds the latest measurement. A null view means no callback.
     */
    fun postBottomCallback(view: View?, callback: (Int) -> Unit) {
        view?.getGlobalVisibleRect(visibleRect)
        view?.post { callback(visibleRect.bottom) }
    }

    fun isScrollStateValid() = scrollState in listOf(
        RecyclerView.SCROLL_STATE_IDLE,
        RecyclerView.SCROLL_STATE_SETTLING,
        RecyclerView.SCROLL_STATE_DRAGGING
    )

    fun animateShowHide(toShow: Boolean) {
        val (starter, terminator) = if (toShow) showAnimator to hideAnimator else hideAnimator to showAnimator
        // The early return also fires when animateAlpha returned an unstarted ValueAnimator
        // because alpha was already at its target.
        if (starter != null) return
        terminator?.let { if (it.isRunning) it.cancel() }

        if (toShow) {
            hideAnimator = null
            showAnimator = animateAlpha(
                toShow = toShow,
                updateAction = { applyInverseFraction(it) }
            )
        } else {
            showAnimator = null
            hideAnimator = animateAlpha(
                toShow = toShow,
                updateAction = { applyInverseFraction(it) }
            )
        }
    }

    private fun applyInverseFraction(it: Float) {
        val fraction = (1 - it)
        setTopMarginByFraction(fraction)
    }

    /**
     * Alpha 1 keeps the initial margin. With a movement of 100, alpha 0.25 gives a fraction of
     * 0.75 and raises the view by 75. The layout params must be MarginLayoutParams.
     */
    fun setTopMarginByFraction(fraction: Float) {
        val moveDistance = (showHideMovement * fraction).toInt()
        val topMargin = initialTopMargin - moveDistance
        (snappedView.layoutParams as ViewGroup.MarginLayoutParams).topMargin = topMargin
        // Assigning the params back makes the view apply the changed margin.
        snappedView.layoutParams = snappedView.layoutParams
    }

    override fun onScrolled(dx: Int, dy: Int) {
        updateForFirstVisibleItem()
    }

    fun animateAlpha(
        toShow: Boolean,
        updateAction: ((Float) -> Unit)? = null,
        withAnimation: Boolean = true
    ): ValueAnimator {
        val (start, end) = if (toShow) snappedView.alpha to 1f else snappedView.alpha to 0f
        // When the view is already at its target, a bare, unstarted ValueAnimator is returned.
        if (snappedView.alpha == end) return ValueAnimator()
        val onStart = {
            snappedView.visibility = View.VISIBLE
        }
        val onFinished: (Boolean) -> Unit = { }
        if (withAnimation) {
            // The update sets alpha first, and updateAction then maps that same value to the
            // margin.
            val onUpdate: (Float) -> Unit = {
                snappedView.alpha = it
                snappedView.layoutParams

                updateAction?.invoke(it)
            }
            val animator = snappedView.animateValue(
                start,
                end,
                400L,
                0L,
                { valueAnimator -> onUpdate(valueAnimator.animatedValue as Float) },
                { onStart() },
                { onFinished(true) },
                { onFinished(false) },
            )
            return animator ?: ValueAnimator()
        } else {
            onFinished(true)
            snappedView.alpha = end
            // For a hide, end is 0, so the fraction is 1 and the full movement applies at once.
            setTopMarginByFraction(1 - end)
        }
        return ValueAnimator()
    }

    /**
     * Hides instantly. Because hideAnimator is then non-null, a later animated hide request does
     * nothing, but a show request still runs.
     */
    fun hide() {
        showAnimator?.let { if (it.isRunning) it.cancel() }
        showAnimator = null
        hideAnimator = animateAlpha(false, withAnimation = false)
    }

    companion object
}
