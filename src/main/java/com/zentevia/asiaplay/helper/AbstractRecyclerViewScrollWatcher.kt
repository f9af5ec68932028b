/*
 * Forwards RecyclerView scroll callbacks to this watcher's onScrolled and keeps the latest scroll
 * state so subclasses can check it. The listener is registered on construction and stays
 * registered until detach removes it.
 */
package com.zentevia.asiaplay.helper

import androidx.recyclerview.widget.RecyclerView

abstract class AbstractRecyclerViewScrollWatcher(
    protected val recyclerView: RecyclerView,
) : ScrollableViewWatcher {

    protected var scrollState = RecyclerView.SCROLL_STATE_IDLE

    protected val scrollListener: RecyclerView.OnScrollListener = object: RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            scrollState = newState
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            this@AbstractRecyclerViewScrollWatcher.onScrolled(dx, dy)
        }
    }

    init {
        // RecyclerView keeps a list of scroll listeners, so removing before adding keeps the same
        // listener from being registered twice when this pair is repeated, as a subclass init
        // does.
        removeScrollListener()
        recyclerView.addOnScrollListener(scrollListener)
    }

    fun detach() {
        removeScrollListener()
    }

    protected fun removeScrollListener() {
        recyclerView.removeOnScrollListener(scrollListener)
    }

}
