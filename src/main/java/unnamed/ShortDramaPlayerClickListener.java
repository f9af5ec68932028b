/*
 * Dialog button listener that finishes the short drama player through finishPlayer(true),
 * whichever button was pressed.
 */
package unnamed;

import android.content.DialogInterface;

import com.zentevia.asiaplay.activity.ShortDramaPlayerActivity;

public final class ShortDramaPlayerClickListener implements DialogInterface.OnClickListener {
    public final ShortDramaPlayerActivity activity;

    public ShortDramaPlayerClickListener(ShortDramaPlayerActivity shortDramaPlayerActivity) {
        this.activity = shortDramaPlayerActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        this.activity.finishPlayer(true);
    }
}
