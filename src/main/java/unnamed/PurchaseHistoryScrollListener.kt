package unnamed

import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zentevia.asiaplay.commonlib.util.PageLifeUtils
import com.zentevia.asiaplay.adapter.PurchaseHistoryAdapter
import com.zentevia.asiaplay.fragment.PurchaseHistoryFragment
import kotlinx.coroutines.launch

/**
 * Listens to RecyclerView scrolling to implement lazy loading.
 *
 * This class observes the scroll state and the position of items in the RecyclerView.
 * When the user scrolls and a specific threshold is reached (10 items remaining until the end,
 * and the scroll is not settling), it triggers the loading of the next batch of purchase history items.
 */
internal class PurchaseHistoryScrollListener(private val fragment: PurchaseHistoryFragment) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // Runs on idle and dragging, skipping fling deceleration.
        if (newState != RecyclerView.SCROLL_STATE_SETTLING) {
            // Assumes the layout manager is a LinearLayoutManager.
            val lastVisibleItemPosition =
                (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()

            val result = (fragment.fragmentPurchaseHistoryBinding.recyclerView.adapter as? PurchaseHistoryAdapter)?.let { adapter ->
                val totalItemCount = adapter.items.size
                // With 50 items, last position 40 leaves 10 and triggers loading. Position 39
                // leaves 11 and does not.
                val isReachedLast10 = totalItemCount - lastVisibleItemPosition <= 10
                val item: PurchaseHistoryAdapter.PurchaseHistoryItem? = adapter.items.getOrNull(lastVisibleItemPosition)
                // the purchase elements of adapter.items
                val totalPurchaseElement = adapter.items.filter {
                    it.type == PurchaseHistoryAdapter.PurchaseHistoryItemType.PURCHASE_ELEMENT
                }
                // pseudoId counts only purchase elements, so other row types before it are not
                // included. A non-purchase or out-of-range row gives -1.
                val pseudoId = if (item != null && item.type == PurchaseHistoryAdapter.PurchaseHistoryItemType.PURCHASE_ELEMENT) {
                    // transfer the adapter.items position to purchaseHistory position
                    totalPurchaseElement.lastIndexOf(item)
                } else {
                    -1 // failed
                }
                return@let Pair(isReachedLast10, pseudoId)
            }
            // Loads only near the end and only when the last visible row is a purchase element.
            if (result != null && result.first && result.second != -1) {
                if (PageLifeUtils.isFragmentDestroyed(fragment) || PageLifeUtils.isActivityDestroyed(fragment.activity)) {
                    // avoid request action after fragment being destroyed
                    return
                }
                val viewModel = fragment.viewModel ?: return
                val context = fragment.requireContext()
                // Launched in viewModelScope, so the request follows the view model's lifetime,
                // not this listener's.
                viewModel.viewModelScope.launch {
                    viewModel.refreshPurchaseHistory(context, result.second!!)
                }
            }
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) = Unit
}
