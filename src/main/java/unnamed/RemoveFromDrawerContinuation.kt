/*
 * Removes one playlist from the drawer. It first updates the view model: the id is dropped from
 * the selection, and a removal event is emitted. It then asks DrawerApi to delete it, and suspends
 * until the callback resumes.
 */
package unnamed

import android.content.Context
import com.zentevia.asiaplay.model.social.PlaylistDetailItem
import kotlin.coroutines.Continuation
import kotlin.coroutines.suspendCoroutine

class RemoveFromDrawerContinuation(
    private val viewModel: SocialPlayListViewModel,
    private val playlistId: String
) {
    suspend fun run() {
        val currentSelected = viewModel.selectedItemIds.value
        if (currentSelected != null) {
            // Builds a new list and assigns it, rather than editing the current one, so observers
            // get a new value.
            val newSelected = currentSelected.toCollection(ArrayList())
            if (newSelected.contains(playlistId)) {
                newSelected.remove(playlistId)
            }
            viewModel.selectedItemIds.value = newSelected
        }
        val detailItems = viewModel.detailItems.value
        val index =
            if (detailItems != null) detailItems.indexOfFirst { obj: PlaylistDetailItem? ->
                obj is PlaylistDetailItem.VideoItem && obj.video.id == playlistId
            } else null
        val item =
            if (index != null) SocialPlayListViewModel.Companion.getDetailItemsList(viewModel)
                ?.let { it.getOrNull(index) } else null

        if (index != null && index >= 0 && item != null) {
            val removeData = Triple(index, item, false)
            viewModel.playlistEvents.emit(removeData)
        }

        val repository = viewModel.repository
        // The removal is shown in the UI before the server delete, and run returns only when
        // DeleteDrawersCallback resumes.
        suspendCoroutine { continuation: Continuation<Any?> ->
            DrawerApi.deleteDrawers(
                repository.context as Context,
                ListFactory.of(playlistId),
                DeleteDrawersCallback(continuation)
            )
        }
    }
}
