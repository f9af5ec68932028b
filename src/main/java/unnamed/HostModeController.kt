package unnamed

import com.zentevia.asiaplay.viewmodel.livetv.LiveTvHostMode

/**
 * The live-TV page's host mode as last reported, and where a changed mode is reported to.
 * Written from LiveTVPlayerActivity.pushPlayerChromeState, its only user.
 */
class HostModeController(val modeListener: (LiveTvHostMode) -> Unit) {
    var lastMode: LiveTvHostMode? = null
}
