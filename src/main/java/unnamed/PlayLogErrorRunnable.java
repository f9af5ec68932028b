package unnamed;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.activity.PlayerActivity;
import com.zentevia.vcms.model3.PlayLogError;

/**
 * Tells the viewer that the watch log refused the playback, as the short-drama player does: an
 * expired play token ("play-log-0002") or too many devices playing at once (any other code). The
 * dialog can't be cancelled; its button closes the player.
 */
public final class PlayLogErrorRunnable implements Runnable {
    public final PlayerActivity activity;
    public final PlayLogError error;

    public PlayLogErrorRunnable(PlayerActivity activity, PlayLogError error) {
        this.activity = activity;
        this.error = error;
    }

    @Override
    public final void run() {
        PlayerActivity activity = this.activity;
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        activity.hideProgressDialog();
        new ActivityAlertDialogBuilder(activity)
                .setMessage("play-log-0002".equals(error.getCode()) ? R.string.DeviceManagement_PlayToken_Overtime
                        : R.string.DeviceManagement_PlayToken_Excess)
                .setCancelable(false)
                .setPositiveButton(R.string.MGM_Intro_Btn_Continue, new PlayerDialogClickListener(activity))
                .show();
    }
}
