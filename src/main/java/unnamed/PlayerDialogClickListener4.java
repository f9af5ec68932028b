/*
 * Dialog button handler that, whichever button was pressed, stops playback, exits the player, and
 * then reports the activity's playbackInfo with result code -1.
 */
package unnamed;

import android.content.DialogInterface;

import com.zentevia.asiaplay.activity.PlayerActivity;

public final class PlayerDialogClickListener4
implements DialogInterface.OnClickListener {
    public final PlayerActivity activity;

    public PlayerDialogClickListener4(PlayerActivity playerActivity) {
        this.activity = playerActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        PlayerActivity playerActivity = this.activity;
        playerActivity.stopPlayback();
        playerActivity.exitPlayer();
        // Runs only after stopPlayback and exitPlayer have both returned.
        PlaybackResultReporter.report(playerActivity.getApplication(), playerActivity.playbackInfo, -1);
    }
}
