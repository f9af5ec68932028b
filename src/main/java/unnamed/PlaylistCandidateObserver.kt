/*
 * Keeps a playlist-candidate tab's list in step with its view model. While the fragment is at
 * least CREATED, it collects historyResults, and for emissions naming the fragment's own tab it
 * loads that tab's current data into the adapter and refreshes it. Every emission, for any tab,
 * also dismisses a showing loading dialog, clears tabLoaded and updates the empty state.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.zentevia.asiaplay.cloud.models.GenericProgramModel
import com.zentevia.asiaplay.fragment.social.PlaylistCandidateTabContentFragment
import kotlinx.coroutines.flow.FlowCollector

object PlaylistCandidateObserver {

    object PlaylistCandidateCollector {

        suspend fun collect(fragment: PlaylistCandidateTabContentFragment) {
            fragment.getViewModel().apply {
                historyResults.collect(TabContentUpdater(fragment))
            }
        }


        class TabContentUpdater(
            private val fragment: PlaylistCandidateTabContentFragment
        ) : FlowCollector<Triple<PlaylistTab, Int, Int>> {
            override suspend fun emit(value: Triple<PlaylistTab, Int, Int>) {
                val (updatedTab, positionStart, itemCount) = value
                // Emissions for other tabs leave the adapter untouched but still run the cleanup
                // below.
                if (updatedTab == fragment.tab) {
                    fragment.adapter?.apply {
                        val tabData = with(fragment.getViewModel()) {
                            when (fragment.tab) {
                                PlaylistTab.Search -> getSearchResults()
                                // Both LiveData values are null until first set, so an empty list
                                // stands in for them.
                                PlaylistTab.ContinueWatch -> continueWatchLiveData.value ?: ArrayList<GenericProgramModel>()
                                PlaylistTab.History -> historyLiveData.value ?: ArrayList<GenericProgramModel>()
                                PlaylistTab.MyList -> getMyListResults()
                            }
                        }
                        items = tabData

                        // A start of 0 calls k() with no range. Any other start passes start and
                        // count to n, so (History, 20, 10) gives n(20, 10).
                        if (positionStart == 0) {
                            k()
                        } else {
                            this.n(positionStart, itemCount)
                        }
                    }
                }
                fragment.loadingDialog?.apply {
                    if (isShowing) {
                        dismiss()
                    }
                }
                fragment.tabLoaded = false
                fragment.updateEmptyState()
            }
        }
    }

    suspend fun observe(fragment: PlaylistCandidateTabContentFragment) {
        // repeatOnLifecycle cancels collection when the lifecycle drops below CREATED and starts a
        // new collection on return. This call suspends until the lifecycle is destroyed.
        fragment.repeatOnLifecycle(Lifecycle.State.CREATED) {
            PlaylistCandidateCollector.collect(fragment)
        }
    }
}
