/*
 * Watches the profile's create-playlist requests while the fragment is at least started,
 * restarting collection each time it returns to STARTED and stopping when it drops below. An
 * over-limit state shows an alert that the playlist limit is reached, and any other state opens
 * the create-playlist dialog with empty arguments and logs a SocialProfileCreateList event tagged
 * with the page name.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.fragment.social.SocialProfileFragment

class InitObserversCoroutine(private val fragment: SocialProfileFragment) {
    suspend fun run() {
        // repeatOnLifecycle returns only once the lifecycle is destroyed, so run stays suspended
        // for the fragment's lifetime.
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            StateInFactory.collectFlow(fragment.viewModel.createPlaylistEvents) { state ->
                if (state.reaction == PlaylistLimitState.OVER_LIMIT) {
                    ActivityAlertDialogBuilder(fragment.requireContext())
                        .setTitle(fragment.getString(R.string.playlist_reached_playlist_limit))
                        .setMessage(fragment.getString(R.string.playlist_max_limit_description))
                        .setPositiveButton(fragment.getString(R.string.playlist_got_it), GotItClickListener())
                        .show()
                } else {
                    CreatePlaylistDialogLauncher.show(
                        fragment.R(),
                        CreatePlaylistArgs(null, null),
                        fragment.createPlaylistRequestKey
                    )
                    val pageName = fragment.getPageName()
                    val eventBundle = EventBundleBuilder()
                    eventBundle.setScreenName(pageName)
                    SocialProfileTracker.BOOLEAN_INSTANCE.sendEvent(
                        "SocialProfileCreateList",
                        eventBundle
                    )
                }
            }
        }
    }
}
