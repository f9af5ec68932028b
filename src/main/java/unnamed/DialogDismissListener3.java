/*
 * Click handler that dismisses the dialog it was attached to, whichever button index is pressed.
 */
package unnamed;

import android.content.DialogInterface;
import kotlin.jvm.internal.Intrinsics;

public final class DialogDismissListener3 implements DialogInterface.OnClickListener {

    public DialogDismissListener3() {
    }

    public final void onClick(DialogInterface dialogInterface, int i) {
        // Throws at once if the dialog is null, before dismiss is reached.
        Intrinsics.checkNotNullParameter(dialogInterface, "dialog");
        dialogInterface.dismiss();
    }
}
