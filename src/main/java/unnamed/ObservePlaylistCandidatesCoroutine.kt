/*
 * Collects the fragment view model's playlist item events while the fragment is at least CREATED.
 * Collection restarts on each re-entry. Every event refreshes the matching item by id in the main
 * list.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.zentevia.asiaplay.fragment.social.PlaylistCandidateTabContentFragment
import kotlinx.coroutines.flow.collect

class ObservePlaylistCandidatesCoroutine(private val fragment: PlaylistCandidateTabContentFragment) : BaseAsyncCoroutine() {

    override suspend fun invokeSuspend() {
        fragment.repeatOnLifecycle(Lifecycle.State.CREATED) {
            fragment.viewModel.playlistItemEvent.source.collect { (isFavoriteItem, index) ->
                val itemId = isFavoriteItem.id
                fragment.refreshItemById(fragment.binding?.recyclerView, fragment.adapter, itemId)
                // The search list is refreshed too only while the Search tab is active, so the
                // same item stays in sync in both lists.
                if (fragment.tab == PlaylistTab.Search) {
                    fragment.refreshItemById(fragment.binding?.searchRecyclerView, fragment.searchAdapter, isFavoriteItem.id)
                }
            }
        }
    }
}
