/*
 * Calls a load-more callback when a downward scroll leaves fewer than bufferItemAmount items after
 * the last visible one, but only for LinearLayoutManager lists. Checks are throttled to one per
 * 100 ms, with a trailing check if scrolling has stopped by then. Nothing fires until configure
 * has supplied a callback.
 */
package com.zentevia.asiaplay.helper

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zentevia.asiaplay.commonlib.util.CPLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CPRecyclerViewBufferAmountWatcher(
    recyclerView: RecyclerView
) : AbstractRecyclerViewScrollWatcher(recyclerView) {

    private var loadMoreCallback: ((RecyclerView) -> Unit)? = null
    private var bufferItemAmount = 10

    private var canLoadMore = true

    init {
        // The parent init has already registered the listener; removing first keeps it from being
        // added twice.
        removeScrollListener()
        recyclerView.addOnScrollListener(scrollListener)
    }

    fun configure(
        lackBufferItemCallback: ((RecyclerView) -> Unit),
        bufferItemAmount: Int = 10,
    ): CPRecyclerViewBufferAmountWatcher {
        this.bufferItemAmount = bufferItemAmount
        this.loadMoreCallback = lackBufferItemCallback
        return this
    }

    override fun onScrolled(dx: Int, dy: Int) {
        // Only downward or forward scrolling (positive dy) triggers a check, and canLoadMore
        // blocks repeats until the delay below ends.
        if (dy > 0 && canLoadMore) {
            canLoadMore = false
            checkBufferAmount()

            // 100ms 後重新允許檢查；若此時已停止捲動，再檢查一次
            CoroutineScope(Dispatchers.Main).launch {
                delay(100L)
                canLoadMore = true

                if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                    checkBufferAmount()
                }
            }
        }
    }

    private fun checkBufferAmount() {
        val callback = loadMoreCallback ?: return
        val layoutManager = recyclerView.layoutManager
        if (layoutManager is LinearLayoutManager) {
            val lastVisibleItemIndex = layoutManager.findLastVisibleItemPosition()
            val itemCount: Int = recyclerView.adapter?.itemCount ?: 0
            // For example, 50 items with index 45 last visible gives 5, which is below the default
            // 10 and triggers the callback.
            val bufferSize = itemCount - lastVisibleItemIndex
            // A negative result, such as a missing adapter giving 0 minus a visible index, is
            // clamped to 0 and so always triggers the callback.
            val clampedBufferSize = bufferSize.coerceAtLeast(0)

            CPLog.d("LoadMore: checkBufferAmount: bufferSize: $clampedBufferSize, bufferItemAmount: $bufferItemAmount")

            if (clampedBufferSize < bufferItemAmount) {
                callback.invoke(recyclerView)
            }
        }
    }

    companion object

}
