/*
 * When a player dialog is cancelled, tears down playback and closes the PlayerActivity.
 */
package unnamed;

import android.content.DialogInterface;

import com.zentevia.asiaplay.activity.PlayerActivity;

public final class PlayerCancelListener implements DialogInterface.OnCancelListener {

    public final PlayerActivity activity;

    public PlayerCancelListener(PlayerActivity playerActivity) {
        this.activity = playerActivity;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        // Every cancel runs these steps in this order: stop playback, release player resources,
        // hide the progress dialog, finish, and only then report the player closed.
        PlayerActivity activity = this.activity;
        activity.stopPlayback();
        activity.releasePlayerResources();
        activity.hideProgressDialog();
        activity.finish();
        activity.reportPlayerClosed();
    }
}
