/*
 * Forwards a dialog cancel to PlayerErrorCloseClickListener as a click with which set to 1, so a
 * cancel and that click share one path.
 */
package unnamed;

import android.content.DialogInterface;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final PlayerErrorCloseClickListener listener;

    public DialogCancelListener(PlayerErrorCloseClickListener playerDialogClickListener2) {
        this.listener = playerDialogClickListener2;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        this.listener.onClick(dialogInterface, 1);
    }
}
