/*
 * Collects the fragment's view-model state events while the fragment's lifecycle is at least
 * STARTED, and restarts collection each time it returns to STARTED. Each nonzero state is
 * forwarded to StateChangeHandlers.handleStateChange. The nested collectors each hold the same
 * fragment and only split these steps.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.zentevia.asiaplay.fragment.social.SocialPlaylistDetailFragment
import kotlinx.coroutines.flow.collectLatest

internal class InitObserversCollector2(private val fragment: SocialPlaylistDetailFragment) {

    internal suspend fun collect() {
        // repeatOnLifecycle suspends until the lifecycle is destroyed, so collect() does not
        // return while the fragment lives.
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            ViewModelStateCollector(fragment).collect()
        }
    }

    private class ViewModelStateCollector(private val fragment: SocialPlaylistDetailFragment) {

        suspend fun collect() {
            // collectLatest drops an unfinished block when a newer state arrives, but the handler
            // below never suspends, so each state is handled in full.
            fragment.viewModel.stateEvents.collectLatest {
                StateChangeCollector(fragment).collect(it)
            }
        }

        private class StateChangeCollector(private val fragment: SocialPlaylistDetailFragment) {

            fun collect(state: Int) {
                // 0 means there is nothing to handle
                if (state != 0) {
                    StateChangeHandlers.handleStateChange(state, fragment)
                }
            }
        }
    }
}
