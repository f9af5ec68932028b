/*
 * Calls releaseAndFinish on the held PlayerActivity for every button of the dialog it is attached
 * to, because the which argument is never checked.
 */
package unnamed;

import android.content.DialogInterface;

import com.zentevia.asiaplay.activity.PlayerActivity;

public final class PlayerDialogClickListener implements DialogInterface.OnClickListener {
    public final PlayerActivity activity;

    public PlayerDialogClickListener(PlayerActivity playerActivity) {
        this.activity = playerActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        this.activity.releaseAndFinish();
    }
}
