/*
 * Watches a RecyclerView's scrolling and asks for more items when the list nears its end. The
 * scroll listener records the scroll state and runs a throttled buffer check on downward scrolls.
 * configure supplies the callback and threshold, and no callback fires until one is set.
 */
package com.zentevia.asiaplay.helper

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zentevia.asiaplay.commonlib.util.CPLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Calls lackBufferCallback while scrolling down once fewer than bufferItemAmount items remain past
 * the last visible position.
 */
class CPRecyclerViewScrollWatcher(val recyclerView: RecyclerView) {
    var lackBufferCallback: ((RecyclerView) -> Unit)? = null
    var bufferItemAmount: Int = 10
    var scrollState: Int = RecyclerView.SCROLL_STATE_IDLE
    private var scrollCheckEnabled: Boolean = true

    var scrollListener: RecyclerView.OnScrollListener = object: RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // Kept so the delayed check in onRecyclerViewScrolled can tell whether scrolling has
            // stopped.
            scrollState = newState
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            onRecyclerViewScrolled(dx, dy)
        }
    }

    init {
        addScrollListener()
    }

    private fun checkBufferAmount() {
        // The local copy lets Kotlin smart-cast the mutable property to non-null.
        val lackBufferCallback = lackBufferCallback
        if (lackBufferCallback != null) {
            val layoutManager = recyclerView.layoutManager ?: return
            if (layoutManager is LinearLayoutManager) {
                val lastItemVisiblePosition = layoutManager.findLastVisibleItemPosition()
                val itemCount = recyclerView.adapter?.itemCount ?: 0
                // For example, 50 items with position 42 last visible leaves 8, which is below the
                // default 10, so the callback fires; coerceAtLeast keeps the count from going
                // negative.
                val remainBufferSize = (itemCount - lastItemVisiblePosition).coerceAtLeast(0)
                CPLog.log("LoadMore: checkBufferAmount: bufferSize: $remainBufferSize, bufferItemAmount: $bufferItemAmount")
                if (remainBufferSize < bufferItemAmount) {
                    lackBufferCallback.invoke(recyclerView)
                }
            }
        }
    }

    private fun addScrollListener() {
        recyclerView.removeOnScrollListener(scrollListener)
    }

    private fun onRecyclerViewScrolled(dx: Int, dy: Int) {
        // Only downward scrolls count, and at most one check runs per 100 ms, because the flag
        // stays false until the delayed coroutine resets it.
        if (dy > 0 && scrollCheckEnabled) {
            scrollCheckEnabled = false
            checkBufferAmount()
            // Re-enable the check after a short delay and check again if scrolling has stopped
            CoroutineScope(Dispatchers.Main).launch {
                delay(100)
                scrollCheckEnabled = true
                if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                    checkBufferAmount()
                }
            }
        }
    }

    /**
     * Init blocks run in declaration order after the scrollListener initializer, so this one runs
     * after the block above and leaves the listener attached.
     */
    init {
        recyclerView.addOnScrollListener(scrollListener)
    }

    /**
     * Returns this so the call can be chained after the constructor.
     */
    fun configure(lackBufferItemCallback: (RecyclerView) -> Unit, bufferItemAmount: Int = 10): CPRecyclerViewScrollWatcher {
        this.bufferItemAmount = bufferItemAmount
        lackBufferCallback = lackBufferItemCallback
        return this
    }

    companion object

}
