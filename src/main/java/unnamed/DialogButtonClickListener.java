/*
 * View click handler for one dialog button. It notifies an optional DialogInterface listener and
 * then closes the dialog.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;

/** Forwards a button click to the dialog's listener, then dismisses the dialog. */
public final class DialogButtonClickListener implements View.OnClickListener {
    public final DialogInterface.OnClickListener listener;
    public final androidx.appcompat.app.d dialog;

    public DialogButtonClickListener(DialogInterface.OnClickListener listener, androidx.appcompat.app.d dialog) {
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        androidx.appcompat.app.d localDialog = this.dialog;
        DialogInterface.OnClickListener localListener = this.listener;
        if (localListener != null) {
            // The constant 2 is passed as the which argument. The dialog is still showing during
            // this callback, because dismissal comes after it.
            localListener.onClick(localDialog, 2);
        }

        // Runs whether or not a listener was set, so the dialog always closes on click.
        localDialog.dismiss();
    }
}
