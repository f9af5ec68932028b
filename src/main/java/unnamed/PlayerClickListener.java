/*
 * Click handler for the player screen: a tap posts a false seek-indicator state to the activity,
 * then shows its playback controls.
 */
package unnamed;

import android.view.View;

import com.zentevia.asiaplay.player.BasePlayerActivity;

public final class PlayerClickListener implements View.OnClickListener {
    public final BasePlayerActivity playerActivity;

    public PlayerClickListener(BasePlayerActivity playerActivity) {
        this.playerActivity = playerActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        BasePlayerActivity playerActivity = this.playerActivity;
        playerActivity.postSeekIndicatorState(false);
        playerActivity.showControls();
    }
}
