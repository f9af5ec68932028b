/*
 * While the fragment is at least CREATED, collects items from the view model's add flow and
 * inserts each into the adapter's list at the requested position. It skips the item if no adapter
 * exists or an item with the same id is already listed.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.zentevia.asiaplay.fragment.social.PlaylistEditorFragment

class PlaylistEditorObserveCoroutine(
    val fragment: PlaylistEditorFragment
) {
    suspend fun run () {
        fragment.repeatOnLifecycle(Lifecycle.State.CREATED) {
            fragment.viewModel.itemAddFlow.source.collect { pair ->
                val item = pair.first
                
                val adapter = fragment.playlistItemAdapter
                if (adapter != null) {
                    val contentList = adapter.items
                    // sanity check
                    val index = pair.second.coerceAtMost(contentList.size).coerceAtLeast(0)
                    val oldItem = contentList.firstOrNull { it.id == item.id }
                    // Double-check if item exists
                    if (oldItem == null) {
                        if (index == contentList.size) {
                            contentList.add(item)
                        } else {
                            contentList.add(index, item)
                        }
                        adapter.notifyItemRangeInserted(index + 1, 1)
                    }
                }
            }
        }
    }
}
