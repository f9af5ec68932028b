/*
 * Handles a dialog button click by doing nothing, so the button gets only the dialog's default
 * behavior.
 */
package unnamed;

import android.content.DialogInterface;

public final class NoOpDialogClickListener implements DialogInterface.OnClickListener {
    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
