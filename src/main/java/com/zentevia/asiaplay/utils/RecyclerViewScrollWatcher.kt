/*
 * Watches a RecyclerView for downward scrolling and calls a load-more callback once fewer than
 * bufferItemAmount items remain after the last visible one. The constructor attaches the scroll
 * listener, configure supplies the callback and threshold, and detach removes the listener. Checks
 * are throttled: the first check starts a coroutine that holds bufferJob for delayMillis. Checks
 * that arrive in that window are skipped, not deferred.
 */
package com.zentevia.asiaplay.utils

import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zentevia.asiaplay.commonlib.util.CPLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class RecyclerViewScrollWatcher(
        private val recyclerView: RecyclerView
) {

    private val container: ViewGroup
        get() = recyclerView

    private var lackBufferItemCallback: ((RecyclerView) -> Unit)? = null

    private var bufferJob: Job? = null

    private var bufferItemAmount = 10

    /**
     * Minimum time between two buffer checks; 0 or less disables the throttling.
     */
    var delayMillis = 300L

    private val scrollListener = object: RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)

            onScroll(dx, dy)
        }
    }

    init {
        detach()
        recyclerView.addOnScrollListener(scrollListener)
    }

    fun configure(
            lackBufferItemCallback: (RecyclerView) -> Unit,
            bufferItemAmount: Int = 10
    ): RecyclerViewScrollWatcher {

        this.bufferItemAmount = bufferItemAmount

        this.lackBufferItemCallback = lackBufferItemCallback
        return this
    }

    fun checkBufferAmount() {
        // If no callback has been configured yet, nothing is checked.
        lackBufferItemCallback?.let {

            // 延遲超過, 或是沒有呼叫過
            if (bufferJob == null) {

                if (delayMillis > 0) {
                    bufferJob = CoroutineScope(Dispatchers.Default).launch {
                        delay(delayMillis)
                        bufferJob = null
                    }
                }

                // The layout manager must be a LinearLayoutManager or a subclass, or this cast
                // throws.
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager

                val lastVisible = layoutManager.findLastVisibleItemPosition()

                // Example: 50 items with the last visible at 42 leaves 7, which is below the
                // default 10, so the callback fires.
                val leftItemQuantity = ((recyclerView.adapter?.itemCount ?: 0) - lastVisible - 1)
                    .coerceAtLeast(0) // 還剩多少個 item 可以看.

                // On an empty list lastVisible is -1 and the count is 0, so the remainder is 0 and
                // the callback fires.
                val needToLoadMore = leftItemQuantity < bufferItemAmount

                CPLog.d("RecyclerViewScrollWatcher: lastVisible: $lastVisible, needToLoadMore: $needToLoadMore")

                if (needToLoadMore)
                    it.invoke(recyclerView)
            }
        }
    }

    private fun onScroll(dx: Int, dy: Int) {

        // if scroll down
        if (dy > 0) {
            // Only a positive dy, which is movement toward the end of the list, triggers a check;
            // upward or horizontal scrolling does not.
            checkBufferAmount()
        }
    }

    fun detach() {
        bufferJob?.cancel()
        recyclerView.removeOnScrollListener(scrollListener)
    }
}
