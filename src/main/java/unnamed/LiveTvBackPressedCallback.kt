package unnamed

import androidx.activity.OnBackPressedCallback
import com.zentevia.asiaplay.activity.LiveTVPlayerActivity

/**
 * Back on the live player page: an open sticker picker closes first; a landscape page turns back to
 * portrait as the user's choice (the orientation listener hands rotation back to the sensor once the
 * device is held upright); otherwise the page closes as the user's close, unless another close or
 * navigation is already under way.
 */
class LiveTvBackPressedCallback(private val activity: LiveTVPlayerActivity) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        val viewModel = activity.playerViewModel
        if (viewModel.isStickerViewVisible()) {
            viewModel.setStickerViewDisplay(false, false, false)
        } else if (viewModel.orientation == Orientation.Landscape) {
            activity.userDisplayMode = Orientation.Portrait
            activity.setRequestedOrientationFor(Orientation.Portrait)
        } else if (activity.transitionTracker.tryEnter(HostTransition.UserClosePending)) {
            activity.requestHostExit(HostExitOrigin.UserClose)
        }
    }
}
