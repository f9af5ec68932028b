/*
 * Handles taps on the item page's preview player by showing or hiding its controls through the
 * controller's visibility controller. It reads the current play state first and acts only while
 * playback is ready or buffering. Then it branches on uiState.autoHide. Without auto-hide,
 * controls are shown and the tap is forwarded. With auto-hide, the tap hides controls that are
 * animating or timing out, and otherwise shows them.
 */
package unnamed;

import android.view.View;

import com.zentevia.asiaplay.commonlib.util.CPLog;
import com.zentevia.asiaplay.media.ItemPagePreviewPlayerUIController;
import com.zentevia.asiaplayplayerkit.player.PlayBackAndPlayState;

public final class PreviewPlayerViewClickListener implements View.OnClickListener {
    /**
     * The controller whose uiState, visibilityController and clickHolder each click reads; it is
     * fixed at construction.
     */
    public final ItemPagePreviewPlayerUIController playerController;

    public PreviewPlayerViewClickListener(ItemPagePreviewPlayerUIController playerController) {
        this.playerController = playerController;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = CPLog.LOG_LEVEL;
        ItemPagePreviewPlayerUIController itemPagePreviewPlayerUIController = this.playerController;
        // These getClass calls only throw NullPointerException when uiState or
        // visibilityController is null.
        itemPagePreviewPlayerUIController.uiState.getClass();
        PlayBackAndPlayState currentPlayState = itemPagePreviewPlayerUIController.getCurrentPlayState();
        // Clicks in any state other than READY or BUFFERING are ignored.
        switch (currentPlayState) {
            case READY:
            case BUFFERING:
                break;
            default:
                return;
        }
        // Without auto-hide, a click shows the controls and also passes the click to the listener
        // in clickHolder, with the player view.
        if (!itemPagePreviewPlayerUIController.uiState.autoHide) {
            itemPagePreviewPlayerUIController.visibilityController.getClass();
            ItemPagePreviewPlayerUIController.ControlVisibilityController.showControls(itemPagePreviewPlayerUIController.visibilityController, PlayerDefaults.DEFAULT, true, true);
            itemPagePreviewPlayerUIController.uiState.getClass();
            itemPagePreviewPlayerUIController.clickHolder.listener.onClick(itemPagePreviewPlayerUIController.uiState.playerView);
        } else if (itemPagePreviewPlayerUIController.visibilityController.isShowHideAnimationRunning() || itemPagePreviewPlayerUIController.visibilityController.isAutoHideTimerActive()) {
            ItemPagePreviewPlayerUIController.ControlVisibilityController controlVisibilityController = itemPagePreviewPlayerUIController.visibilityController;
            controlVisibilityController.getClass();
            ItemPagePreviewPlayerUIController.ControlVisibilityController.hideControls(controlVisibilityController, PlayerDefaults.DEFAULT, 2);
        } else {
            itemPagePreviewPlayerUIController.visibilityController.getClass();
            // This is the same show call as the path without auto-hide, but here the click is not
            // passed on to clickHolder's listener.
            ItemPagePreviewPlayerUIController.ControlVisibilityController.showControls(itemPagePreviewPlayerUIController.visibilityController, PlayerDefaults.DEFAULT, true, true);
        }
    }
}
