/*
 * Dismisses the dialog on any button click, ignoring the button index.
 */
package unnamed;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The null check keeps a click without a dialog from throwing.
        if (dialogInterface != null) {
            dialogInterface.dismiss();
        }
    }
}
