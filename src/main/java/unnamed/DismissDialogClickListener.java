/*
 * Dialog click handler that dismisses the clicked dialog, doing nothing when the dialog reference
 * is null.
 */
package unnamed;

import android.content.DialogInterface;

public final class DismissDialogClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        if (dialogInterface != null) {
            dialogInterface.dismiss();
        }
    }
}
