/*
 * Dialog button listener that calls the player activity's releaseAndFinish for any button index.
 */
package unnamed;

import android.content.DialogInterface;

import com.zentevia.asiaplay.activity.PlayerActivity;

public final class PlayerErrorCloseClickListener implements DialogInterface.OnClickListener {
    public final PlayerActivity activity;

    public PlayerErrorCloseClickListener(PlayerActivity playerActivity) {
        this.activity = playerActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.activity.releaseAndFinish();
    }
}
