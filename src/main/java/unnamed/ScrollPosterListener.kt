/*
 * Watches the scroll state of the fragment's program grid to request the next page near the end,
 * and logs the last visible position once scrolling stops.
 */
package unnamed

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zentevia.asiaplay.fragment.GenericSearchSeeAllProgramFragment

class ScrollPosterListener(activity: FragmentActivity?, val fragment: GenericSearchSeeAllProgramFragment) : RecyclerView.OnScrollListener() {
    val activity: Activity? = activity

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        val activity = activity ?: return
        val rv = fragment.programRecyclerView ?: return
        val layoutManager = rv.layoutManager as GridLayoutManager
        val totalItemCount = layoutManager.itemCount
        val lastVisibleItem = layoutManager.findLastVisibleItemPosition()

        // Outside fling settling, a last visible position within the final 10 items triggers a
        // load, for example 91 of 100, since 91 > 90.
        if (newState != RecyclerView.SCROLL_STATE_SETTLING) {
            if (lastVisibleItem > totalItemCount - 10) {
                // compareAndSet lets only one caller flip isEndReached, so later scroll events
                // start no second load while it stays true.
                if (fragment.isEndReached.compareAndSet(false, true)) {
                    fragment.loadNextPage()
                }
            }
        }
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // Logs only when the idle position differs from the one last logged, which
            // lastOrientation holds.
            if (fragment.lastOrientation != lastVisibleItem) {
                EventBundleBuilder().apply {
                    setSeqNumber(lastVisibleItem)
                }.sendEvent(activity, "ScrollEndPoster")
                fragment.lastOrientation = lastVisibleItem
            }
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {}

}
