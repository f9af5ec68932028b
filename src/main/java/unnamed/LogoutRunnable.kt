package unnamed

import com.zentevia.asiaplay.activity.LiveTVPlayerActivity

/**
 * Work the live player page posts to run after the current event delivery has returned; kind picks
 * it. 0: the member signed out, so the page closes as a navigation away from it (the view model
 * stops the player first), as the other player pages close on a sign-out.
 */
class LogoutRunnable(private val activity: LiveTVPlayerActivity, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> if (!activity.isFinishing && !activity.isDestroyed) {
                activity.requestHostExit(HostExitOrigin.ExternalNavigation)
            }
        }
    }
}
