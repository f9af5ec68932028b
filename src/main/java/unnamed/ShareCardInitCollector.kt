package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.zentevia.asiaplay.fragment.social.sharecard.SocialProfileShareCardFragment
import kotlinx.coroutines.flow.collectLatest

/**
 * repeatOnLifecycle cancels collection below STARTED, restarts it on STARTED, and returns once
 * destroyed.
 */
private suspend fun SocialProfileShareCardFragment.initShareCardObservers() {
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        // Events are collected while started, nothing is done with them
        viewModel.eventsFlow.collectLatest { }
    }
}
