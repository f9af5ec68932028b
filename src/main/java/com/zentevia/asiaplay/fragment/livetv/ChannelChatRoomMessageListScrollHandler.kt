/*
 * Watches a chat RecyclerView for two things: a drag that travels at least dragThresholdPx,
 * reported once per drag through onDraggingOverThreshold, and whether the list rests more than
 * fabVisibilityReachOffset pixels short of its end, reported through fabVisibilityDetector only
 * when that answer changes. onScrollStateChanged resets the per-drag counters when a drag starts
 * and when scrolling stops. onScrolled adds up dy and re-checks visibility during a drag or when
 * both this listener and the view are idle. getFabVisible returns the last value reported.
 */
package com.zentevia.asiaplay.fragment.livetv

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

internal class ChannelChatRoomMessageListScrollHandler(
    private val dragThresholdPx: Int,
    private val fabVisibilityReachOffset: Int,
    private val onDraggingOverThreshold: () -> Unit,
    private val fabVisibilityDetector: (Boolean) -> Unit
) : RecyclerView.OnScrollListener() {

    private var dragging = false
    private var dragDistance = 0
    private var thresholdReached = false
    private var fabVisible = false
    /**
     * Stays null until the first check, so the first result is always reported even if it is
     * false.
     */
    private var lastFabVisible: Boolean? = null
    /**
     * Starts at -1, so the idle branch in onScrolled cannot run until a real state change has been
     * recorded.
     */
    private var scrollState = -1

    fun getFabVisible(): Boolean = fabVisible

    private fun isScrolledPastOffset(recyclerView: RecyclerView, offset: Int): Boolean {
        val linearLayoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return false
        val firstVisiblePosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition()
        val lastVisiblePosition = linearLayoutManager.findLastCompletelyVisibleItemPosition()
        val itemCount = linearLayoutManager.itemCount
        val scrollOffset = recyclerView.computeVerticalScrollOffset().coerceAtLeast(0)
        val distance = recyclerView.computeVerticalScrollRange() -
            recyclerView.computeVerticalScrollExtent() - scrollOffset
        // Negative remaining distances are clamped to 0, which can never exceed a positive offset.
        val totalOffset = distance.takeIf { it >= 0 } ?: 0
        // With reverseLayout the end of the list is position 0. Otherwise it is the last index:
        // with 20 items and item 19 fully visible, the end is reached and the result is false
        // whatever the distance.
        val reachedEnd = if (linearLayoutManager.reverseLayout) {
            firstVisiblePosition == 0
        } else {
            lastVisiblePosition == itemCount - 1
        }
        return !reachedEnd && totalOffset > offset
    }

    private fun updateFabVisibility(recyclerView: RecyclerView) {
        // A non-positive offset turns visibility tracking off, so fabVisible stays false and the
        // detector is never called.
        if (fabVisibilityReachOffset <= 0) return

        val scrolledPastOffset = isScrolledPastOffset(recyclerView, fabVisibilityReachOffset)
        if (lastFabVisible == null || lastFabVisible != scrolledPastOffset) {
            lastFabVisible = scrolledPastOffset
            fabVisibilityDetector(scrolledPastOffset)
            fabVisible = scrolledPastOffset
        }
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        scrollState = newState
        when (newState) {
            RecyclerView.SCROLL_STATE_DRAGGING -> {
                dragging = true
                dragDistance = 0
                thresholdReached = false
            }
            RecyclerView.SCROLL_STATE_IDLE -> {
                dragging = false
                updateFabVisibility(recyclerView)
                dragDistance = 0
                thresholdReached = false
            }
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // A settling fling counts as part of the drag only when this listener saw the drag begin,
        // so settling from a programmatic scroll is not counted.
        val isDragging = (recyclerView.scrollState == RecyclerView.SCROLL_STATE_DRAGGING) ||
            (dragging && recyclerView.scrollState == RecyclerView.SCROLL_STATE_SETTLING)

        if (isDragging && dragThresholdPx > 0 && dy != 0) {
            dragDistance += dy
            val distance = dragDistance
            // The absolute value lets drags in either direction count. With a threshold of 50, dy
            // of -30 and then -25 sums to -55, which passes and fires once.
            if (!thresholdReached && kotlin.math.abs(distance) >= dragThresholdPx) {
                onDraggingOverThreshold()
                thresholdReached = true
            }
        }

        if (dragging) {
            updateFabVisibility(recyclerView)
        } else if (
            scrollState == RecyclerView.SCROLL_STATE_IDLE &&
            recyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE
        ) {
            updateFabVisibility(recyclerView)
        }
    }

    companion object
}
