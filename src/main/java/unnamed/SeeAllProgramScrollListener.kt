/*
 * Drives paging and scroll analytics for the see-all program grid from scroll state changes. Both
 * actions require an attached fragment, a non-null programs list, and isFirstLoad false.
 */
package unnamed

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zentevia.asiaplay.fragment.SimpleSeeAllProgramFragment

/**
 * RecyclerView 捲動監聽器
 * 負責監聽捲動事件並觸發無限捲動 (Infinite Scrolling) 載入與分析上報
 */
class SeeAllProgramScrollListener(
    private val fragment: SimpleSeeAllProgramFragment
) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, scrollState: Int) {
        val context = fragment.context ?: return
        val layoutManager = recyclerView.layoutManager as GridLayoutManager
        val lastVisiblePosition = layoutManager.findLastVisibleItemPosition()
        val itemCount = layoutManager.itemCount

        // 檢查資料狀態與載入標記
        if (fragment.programs != null && !fragment.isFirstLoad) {

            // 當滾動狀態不是 SCROLL_STATE_SETTLING 時的處理
            if (scrollState != RecyclerView.SCROLL_STATE_SETTLING) {

                // 接近尾端 10 筆以內時載入更多
                if (lastVisiblePosition > itemCount - 10) {
                    // With itemCount 50, positions 41 through 49 are greater than 40. So
                    // reload(resetPage = false) fires on every non-settling state change while the
                    // last visible item is among the final nine.
                    fragment.reload(resetPage = false)
                }
            }

            // 當滾動狀態停止時的處理
            if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                // 只有當可見列數改變時才上報 Log (避免重複送出)
                if (fragment.columnCount != lastVisiblePosition) {
                    val builder = EventBundleBuilder()
                    builder.setSeqNumber(lastVisiblePosition)
                    builder.sendEvent(context, "ScrollEndPoster")
                    // columnCount keeps the last reported position, so stopping again at the same
                    // position sends no second ScrollEndPoster event.
                    fragment.columnCount = lastVisiblePosition

                }
            }
        }
    }
}
