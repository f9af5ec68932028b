/*
 * Dialog click listener that dismisses the dialog whichever button was clicked.
 */
package unnamed;

import android.content.DialogInterface;

public final class DismissClickListener4 implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int i) {
        dialog.dismiss();
    }
}
