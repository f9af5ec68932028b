/*
 * Closes the parental dialog through its fragment when the dialog is cancelled, such as by the
 * back key; an ordinary dismiss does not reach this listener.
 */
package unnamed;

import android.content.DialogInterface;

import com.zentevia.asiaplay.fragment.parental.ParentalBottomSheetDialogFragment;

public final class ParentalCancelListener implements DialogInterface.OnCancelListener {
    public final ParentalBottomSheetDialogFragment fragment;

    public ParentalCancelListener(ParentalBottomSheetDialogFragment parentalBottomSheetDialogFragment) {
        this.fragment = parentalBottomSheetDialogFragment;
    }

    @Override
    // android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialogInterface) {
        this.fragment.closeParentalDialog();
    }
}
