/*
 * Tracks which RecyclerView item lies under a fixed point and tells the listener to highlight or
 * unhighlight item holders. attach stores the list and registers one scroll listener. Each time
 * scrolling settles to idle, updateHighlight finds the child under the point and, when its adapter
 * position changed, shifts the current position into the previous one and notifies both.
 * findHighlightedPosition instead sweeps every visible child at once and resets that shared state.
 * detach unregisters the listener and drops the list reference.
 */
package com.zentevia.asiaplay.fragment.social

import android.graphics.Rect
import androidx.recyclerview.widget.RecyclerView
import com.zentevia.asiaplay.commonlib.util.CPLog

internal class PlaylistPageHighlight(
    highlightPosition: Int,
    private val listener: HighlightListener,
) {
    private val TAG = "PlaylistPageHighlight"
    /**
     * A y coordinate in the RecyclerView's own space, probed at x = 100.
     */
    private var highlightPosition = highlightPosition
    /**
     * Both start at -1, which equals RecyclerView.NO_POSITION, so the first change unhighlights
     * nothing.
     */
    private var currentPosition = -1
    private var previousPosition = -1
    var recyclerView: RecyclerView? = null

    internal interface HighlightListener {
        fun onItemHighlighted(viewHolder: RecyclerView.ViewHolder)
        fun onItemUnhighlighted(viewHolder: RecyclerView.ViewHolder)
    }

    fun attach(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
        val bounds = Rect()
        recyclerView.getGlobalVisibleRect(bounds)
        // This one listener instance is removed and then added here, and removed again in
        // detach(), so it must stay a single field.
        recyclerView.removeOnScrollListener(localOnScrollListener)
        recyclerView.addOnScrollListener(localOnScrollListener)
    }

    /**
     * A position whose holder is not currently laid out is skipped silently, so an item scrolled
     * out of view gets no unhighlight call.
     */
    fun notifyHighlightChanged(recyclerView: RecyclerView, position: Int, previousPosition: Int) {
        if (position != RecyclerView.NO_POSITION) {
            val newHighlightedViewHolder = recyclerView.findViewHolderForAdapterPosition(position)
            if (newHighlightedViewHolder != null) {
                listener.onItemHighlighted(newHighlightedViewHolder)
            }
        }
        if (previousPosition != RecyclerView.NO_POSITION) {
            val oldHighlightedViewHolder = recyclerView.findViewHolderForAdapterPosition(previousPosition)
            if (oldHighlightedViewHolder != null) {
                listener.onItemUnhighlighted(oldHighlightedViewHolder)
            }
        }
    }

    private val localOnScrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            CPLog.d(TAG, "onScrollStateChanged: $newState")
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                updateHighlight(recyclerView)
            }
        }
    }

    /**
     * With highlightPosition 300, if the child spanning y 250 to 450 is adapter item 4 and
     * currentPosition was 2, previous becomes 2 and current 4. Item 4 is then highlighted and item
     * 2 unhighlighted. If no child lies under the point, nothing changes.
     */
    fun updateHighlight(recyclerView: RecyclerView) {
        val highlightedView = recyclerView.findChildViewUnder(100f, highlightPosition.toFloat())
        if (highlightedView != null) {
            val highlightedViewHolder = recyclerView.getChildViewHolder(highlightedView)
            if (highlightedViewHolder.bindingAdapterPosition != currentPosition) {
                previousPosition = currentPosition
                currentPosition = highlightedViewHolder.bindingAdapterPosition
                CPLog.d(TAG, "HighlightedPosition: $currentPosition $highlightedViewHolder")
                notifyHighlightChanged(recyclerView, currentPosition, previousPosition)
            }
        }
    }

    /**
     * Returns NO_POSITION when detached or when no child is under the point. In the second case
     * every visible child is unhighlighted.
     */
    fun findHighlightedPosition(): Int {
        var position = RecyclerView.NO_POSITION
        if (recyclerView != null) {
            val highlightedView = recyclerView?.let {
                it.findChildViewUnder(100f, highlightPosition.toFloat())
            }
            var highlightedViewHolder: RecyclerView.ViewHolder? = null
            if (highlightedView != null) {
                highlightedViewHolder = recyclerView?.let {
                    it.getChildViewHolder(highlightedView)
                }
            }
            val childCount = recyclerView?.childCount ?: 0
            for (i in 0 until childCount) {
                val child = recyclerView?.getChildAt(i)
                if (child != null) {
                    val childViewHolder = recyclerView?.let {
                        it.getChildViewHolder(child)
                    }
                    if (childViewHolder != null) {
                        // When no holder was found under the point, no child matches and all are
                        // unhighlighted.
                        if (childViewHolder == highlightedViewHolder) {
                            position = childViewHolder.bindingAdapterPosition
                            listener.onItemHighlighted(childViewHolder)
                            // Previous is cleared because every other visible child has just been
                            // unhighlighted directly.
                            previousPosition = RecyclerView.NO_POSITION
                            currentPosition = position
                        } else {
                            listener.onItemUnhighlighted(childViewHolder)
                        }
                    }
                }
            }
        }
        return position
    }

    fun detach() {
        recyclerView?.removeOnScrollListener(localOnScrollListener)
        recyclerView = null
    }
}
