/*
 * While the fragment is at least CREATED, each brand result from the view model has its row
 * refreshed by id in the main list, and also in the search list when the Search tab is shown.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.zentevia.asiaplay.fragment.social.PlaylistCandidateTabContentFragment

private suspend fun PlaylistCandidateTabContentFragment.observeViewModel() {
        repeatOnLifecycle(Lifecycle.State.CREATED) {
            viewModel.allBrandResults.collect { result ->
                refreshItemById(binding?.e, adapter, result.id)
                // Also refresh search adapter if in Search tab
                if (tab == PlaylistTab.Search) {
                    refreshItemById(binding?.f, searchAdapter, result.id)
                }
            }
        }
    }
