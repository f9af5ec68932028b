package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.zentevia.asiaplay.commonlib.util.CPLog
import com.zentevia.asiaplay.fragment.social.PlaylistEditorFragment

suspend fun observePlaylistEditor(
    fragment: PlaylistEditorFragment,
) {
    // Collection restarts each time the lifecycle reaches CREATED.
    fragment.repeatOnLifecycle(Lifecycle.State.CREATED) {
        fragment.viewModel.playlistItemEvent.source.collect {
            // only the logger level is read; no message is written
            CPLog.LOG_LEVEL

            // remove item from adapter only if in adapter
            fragment.playlistItemAdapter?.run {
                // A null item list skips only this event.
                val items = this.items ?: return@collect
                items.find { i -> i.id == it.id }?.let {
                    fragment.playlistItemAdapter?.run {
                        // The adapter position is one past the item index, e.g. item 2 removes
                        // position 3.
                        this.removeItem(this.items.indexOfFirst { i -> i.id == it.id } + 1)
                    }
                }
            }
        }
    }
}
