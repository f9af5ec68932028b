/*
 * Restarts the preview player on a click. It sets the UI state to ContentReplay, calls replay,
 * then reports 0 and true to the configured playback callback.
 */
package unnamed;

import android.view.View;

import com.zentevia.asiaplay.media.ItemPagePreviewPlayerUIController;
import com.zentevia.asiaplayplayerkit.uicontroller.UIState;

public final class ReplayClickListener implements View.OnClickListener {
  public final ItemPagePreviewPlayerUIController player;

  public ReplayClickListener(ItemPagePreviewPlayerUIController player) {
    this.player = player;
  }

  @Override
  public final void onClick(View view) {
    final ItemPagePreviewPlayerUIController player = this.player;
    player.uiStateController.setUiState(UIState.ContentReplay);
    player.replay();
    final PlaybackCallback callback = player.playerConfig.onPlaybackEvent;
    // The callback is optional; when unset, the replay still happens but no event is sent.
    if(callback != null) callback.invoke(0, Boolean.TRUE);
  }
}
