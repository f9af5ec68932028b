/*
 * While the fragment is at least STARTED, collects the view model's actions and calls
 * ActivityUtils.handleAction with R() for each one.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.zentevia.asiaplay.fragment.social.SocialPlaylistSeeAllFragment
import kotlinx.coroutines.flow.collectLatest

suspend fun SocialPlaylistSeeAllFragment.initObservers() {
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel.actions.collectLatest {
            ActivityUtils.handleAction(R())
        }
    }
}
