/*
 * Queues a History-tab page request from the view model's scope, which is cancelled when the view
 * model is cleared.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun PlaylistEditorViewModel.fetchHistory(page: Int, pageSize: Int) {
    viewModelScope.launch {
        historyRequests.process(Triple(PlaylistTab.History, page, pageSize))
    }
}
