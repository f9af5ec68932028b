package unnamed

import com.zentevia.asiaplay.activity.LiveTVPlayerActivity

/**
 * A playback dialog over the live-TV page came or went: the page counts as obscured while one is
 * up, and its host mode is reported again.
 */
class PlaybackEffectCallback(private val activity: LiveTVPlayerActivity) {
    fun emit(visible: Boolean) {
        activity.obscured = visible
        activity.pushPlayerChromeState()
    }
}
