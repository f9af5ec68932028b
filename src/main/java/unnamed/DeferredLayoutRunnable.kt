package unnamed

import com.zentevia.asiaplay.activity.LiveTVPlayerActivity

/**
 * Work the live player page defers until its views are laid out anew; kind picks it. 0: the
 * player's on-screen rectangle is read again and the picture-in-picture parameters are published
 * with it.
 */
class DeferredLayoutRunnable(private val activity: LiveTVPlayerActivity, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> activity.updatePictureInPictureParams()
        }
    }
}
