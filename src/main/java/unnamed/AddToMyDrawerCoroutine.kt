/*
 * Selects an item, announces its row, then suspends until a drawer is created for it. The id joins
 * selectedItemIds, its index among the video rows of detailItems picks a row from itemList() to
 * emit on playlistEvents, and createDrawers resumes the coroutine through ContinuationCallback.
 */
package unnamed

import com.zentevia.asiaplay.model.social.PlaylistDetailItem
import kotlin.coroutines.suspendCoroutine

class AddToMyDrawerCoroutine(
    private val viewModel: SocialPlayListViewModel,
    private val itemId: String
) {
    suspend fun run() {
        val viewModel = viewModel
        val itemId = itemId
        val list = viewModel.selectedItemIds.getValue()
        if (list != null) {
            val selectedItemIds = list.toMutableList()
            // The check keeps ids unique, while setValue still runs so observers get a fresh list
            // either way.
            if (!selectedItemIds.contains(itemId)) {
                selectedItemIds.add(itemId)
            }
            viewModel.selectedItemIds.setValue(selectedItemIds)
        }
        val list2 = viewModel.detailItems.getValue()
        val position: Int?
        var item: PlaylistDetailItem? = null
        if (list2 != null) {
            // Index of the video item with this id, or -1 when there is none
            position = list2.indices.firstOrNull f@{ index ->
                val pdi = list2[index]
                if (pdi !is PlaylistDetailItem.VideoItem) {
                    return@f false
                }
                pdi.video.id == itemId
            } ?: -1
        } else {
            position = null
        }
        if (position != null) {
            val items = viewModel.itemList()
            if (items != null) {
                // getOrNull turns -1 into null, so a missing video sends no event; detailItems of
                // [header, video a, video b] with itemId b gives position 2.
                item = items.getOrNull(position) as PlaylistDetailItem?
            }
        }
        if (position != null && position >= 0 && item != null) {
            viewModel.playlistEvents.emit(Triple<Int, PlaylistDetailItem, Boolean>(position, item, false))
        }
        suspendCoroutine<Any?> { cont ->
            DrawerApi.createDrawers(
                viewModel.repository.context,
                ListFactory.listOf(itemId),
                ContinuationCallback(cont)
            )
        }
    }
}
