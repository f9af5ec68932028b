package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.zentevia.asiaplay.fragment.social.SocialPlaylistDetailFragment
import com.zentevia.asiaplay.model.social.PlaylistDetailItem

/**
 * While the fragment is at least started, collects the view model's playlist item updates and
 * replaces the matching adapter item in place when the new item has the same type.
 */
internal suspend fun SocialPlaylistDetailFragment.observePlaylistItems() = repeatOnLifecycle(Lifecycle.State.STARTED) {
    // Collection stops when the fragment drops below STARTED and restarts from a fresh collect
    // when it is started again.
    viewModel.playlistEventsFlow.collect { (index, item, notify) ->
        val adapter = (binding.recyclerView.adapter as? PlaylistDetailAdapter) ?: return@collect
        // Events whose index no longer fits the current list are dropped.
        if (index !in adapter.dataList.indices) return@collect
        val existing = adapter.dataList.getOrNull(index) as? PlaylistDetailItem ?: return@collect
        // An item of a different class is never swapped in; the update is skipped.
        if (existing::class.java != item::class.java) return@collect
        
        // A copy is edited and assigned, so the adapter's current list is never mutated.
        val newList = ArrayList(adapter.dataList)
        newList[index] = item
        adapter.dataList = newList
        if (notify) adapter.notifyItemChanged(index)
    }
}
