/*
 * Collects save results while the fragment is at least CREATED, cancelling the collection below
 * that state and restarting it on re-entry.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.zentevia.asiaplay.fragment.social.PlaylistEditorFragment

internal suspend inline fun PlaylistEditorFragment.observeViewModelCoroutine() {
    repeatOnLifecycle(Lifecycle.State.CREATED) {
        observeErrorsCoroutine()
    }
}
