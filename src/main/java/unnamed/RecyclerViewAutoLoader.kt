/*
 * Asks a listener to load more items as a RecyclerView is scrolled downward. With a positive
 * delayMs, a coroutine calls onLoadMore once, within delayMs, if the list cannot scroll further
 * down. Otherwise onLoadMore runs directly once the computed remainder drops below 10. autoLoadJob
 * keeps a second check from starting while one is active.
 */
package unnamed

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zentevia.asiaplay.commonlib.util.CPLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

/**
 * 當RecyclerView捲動到底短，延後一段時間後，自動觸發loadMore動作
 */
class RecyclerViewAutoLoader(val recyclerView: RecyclerView) {
    /**
     * 當RecyclerView觸發自底部loadmore生效後，過幾毫秒後才去呼叫load more的動作
     */
    var delayMs: Long = 300

    var listener: AutoLoadListener? = null
    var autoLoadJob: AutoLoadJob? = null

    val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            val recyclerView: RecyclerView = this@RecyclerViewAutoLoader.recyclerView
            val listener = listener
            // Upward or zero scrolls, a missing listener, and a check that is still running all
            // end the callback here.
            if (dy <= 0 || listener == null || autoLoadJob?.isActive == true) return
            if (delayMs > 0) { autoLoadJob = bufferAmountCheck(this@RecyclerViewAutoLoader); return }
            val currentLastVisibleItem =
                (recyclerView.layoutManager as LinearLayoutManager)
                    .f1()
            // The remainder is h() minus f1(), floored at 0, with a null adapter counted as 0; for
            // example, 50 and 45 give 5, which is under 10, so onLoadMore runs.
            val currentTotalItemCount = (recyclerView.adapter?.h() ?: 0).minus(currentLastVisibleItem).coerceAtLeast(0)
            if (currentTotalItemCount < 10) { listener.onLoadMore(recyclerView) }
        }
    }

    init {
        autoLoadJob?.cancel()
        recyclerView.i0(scrollListener);recyclerView.l(scrollListener)
    }

    private fun bufferAmountCheck(loader: RecyclerViewAutoLoader): AutoLoadJob? {
        return CoroutineScope(Dispatchers.Default).launch {
            val completedCoroutine =
                runCatching {
                    withTimeout(delayMs) {
                        // The break makes this loop run at most once, acting as an if: when the
                        // list cannot scroll down, onLoadMore runs on Main unless delayMs runs out
                        // first.
                        while (!loader.recyclerView.canScrollVertically(1)) {
                            withContext(Dispatchers.Main) { loader.listener?.onLoadMore(loader.recyclerView) }
                            break // the exit condition
                        }
                    }
                }
            if (completedCoroutine.isFailure) {
                CPLog.e(TAG, "ERROR, onBottomReached: loadJob is TimeOutCancellationException", completedCoroutine.exceptionOrNull())
            }
            // Clearing the job lets the next downward scroll start a fresh check.
            loader.autoLoadJob = null
        }
    }
}
private typealias AutoLoadJob = kotlinx.coroutines.Job
private const val TAG = "bufferAmountCheck"
