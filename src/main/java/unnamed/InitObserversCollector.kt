/*
 * Reacts to the playlist view model's init status while the fragment is at least started. Each
 * emitted status first clears the skeleton and any visible loading dialog, then shows the matching
 * error dialog.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.fragment.social.SocialPlaylistDetailFragment
import kotlinx.coroutines.flow.collectLatest

/**
 * The block restarts each time the lifecycle reaches STARTED and is cancelled when it falls below.
 */
suspend fun SocialPlaylistDetailFragment.collectInitObservers() = repeatOnLifecycle(Lifecycle.State.STARTED) {
    // collectLatest cancels handling of an older status when a newer one arrives.
    viewModel.initStatus.collectLatest { status ->
        skeletonOverlay.hide()
        loadingDialog?.takeIf { it.isShowing }?.dismiss()
        when (status) {
            // Confirming the dialog retries the remote load.
            PlaylistStatus.PLAYLIST_NOT_FOUND -> ErrorDialogs.showPlaylistNotFoundDialog(requireActivity()) {
                viewModel.retryRemote()
            }

            // This status only clears the loading UI and shows no dialog.
            PlaylistStatus.PLAYLIST_UNAVAILABLE -> {}
            PlaylistStatus.SAVE_OVER_LIMIT -> ErrorDialogs.showSaveOverLimitDialog(requireActivity())

            PlaylistStatus.CREATE_OVER_LIMIT -> ErrorDialogs.showCreateOverLimitDialog(requireActivity())

            PlaylistStatus.COMMON_ERROR -> ErrorDialogs.showErrorDialog(activity, getString(R.string.system_error))
        }
    }
}
