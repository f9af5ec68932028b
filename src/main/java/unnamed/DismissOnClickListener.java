/*
 * Dialog button listener that dismisses the dialog for any button and does nothing for a null
 * dialog.
 */
package unnamed;

import android.content.DialogInterface;

public final class DismissOnClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
