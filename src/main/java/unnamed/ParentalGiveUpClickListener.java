/*
 * Dialog click handler that interrupts the current workload as a user giving up on parental
 * control.
 */
package unnamed;

import android.content.DialogInterface;

public final class ParentalGiveUpClickListener implements DialogInterface.OnClickListener {
    public final ParentalControlHandler presenter;
    public final PlaybackStatus callback;

    public ParentalGiveUpClickListener(ParentalControlHandler presenter, PlaybackStatus callback) {
        this.presenter = presenter;
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        // Every button interrupts the same way, since the index is ignored; the interrupt carries
        // the USER_GIVE_UP type and the parental give-up payload.
        WorkLoadHandler.interruptWorkLoad(this.presenter, this.callback, InterruptType.USER_GIVE_UP, null, InterruptPayload.USER_GIVE_UP_PARENTAL, 4);
    }
}
