package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.zentevia.asiaplay.fragment.social.SocialProfileFragment
import kotlinx.coroutines.flow.collectLatest

/**
 * While the fragment is at least started, renders the profile header again on every action the view model emits.
 */
suspend fun SocialProfileFragment.observeInitState() {
    // Collection restarts each time the fragment is started again and is cancelled when it stops.
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        // A newer action cancels a render still in progress, so only the latest one finishes.
        viewModel.actions.collectLatest {
            profileHeaderView().render()
        }
    }
}
