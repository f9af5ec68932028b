/*
 * Connects the episode picker fragment to its view model's UI state. Each state goes to the
 * binding and to the season-tab, episode-tab and episode-grid adapters, with a commit callback for
 * each adapter.
 */
package unnamed

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.zentevia.asiaplay.commonlib.util.CPLog
import com.zentevia.asiaplay.player.ShortDramaEpisodePickerFragment

// While the view is at least started, renders every picker state into the binding and the three adapters.
internal suspend fun ShortDramaEpisodePickerFragment.observeState() {
    // repeatOnLifecycle cancels this block when the view drops below STARTED and runs it again
    // when the view returns to STARTED.
    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        CPLog.LOG_LEVEL

        ox4.g(viewModel.uiStateFlow) { state ->
            CPLog.LOG_LEVEL
            val isLoading = state.isLoading

            // While loading, the list is GONE rather than INVISIBLE, so it takes no layout space.
            binding.primaryList.visibility = if (!isLoading) View.VISIBLE else View.GONE

            seasonTabsAdapter.submitList(state.seasons, SeasonTabsCommitCallback(this@observeState, 3, state))

            episodeTabsAdapter.submitList(state.episodeTabs, EpisodeTabsCommitCallback(this@observeState, 1, state))
            episodeGridAdapter.submitList(state.episodes, EpisodeGridCommitCallback(this@observeState, 1, state))
        }
    }
}
