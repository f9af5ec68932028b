/*
 * Supplies the dialog a DialogFragment displays and forwards cancellation to an optional listener.
 * Callers set customDialog and listener directly on the public fields before the fragment creates
 * its dialog. Without a customDialog, onCreateDialog turns off dialog display and builds one blank
 * AlertDialog from the hosting activity, keeping it in the dialog field for reuse on later calls.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import kotlin.jvm.internal.Intrinsics;

public class AlertDialogFragment extends DialogFragment {

    public Dialog customDialog;

    public DialogInterface.OnCancelListener listener;

    public AlertDialog dialog;

    public AlertDialogFragment() {
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        DialogInterface.OnCancelListener onCancelListener = listener;
        if (onCancelListener != null) {
            onCancelListener.onCancel(dialogInterface);
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog result = customDialog;
        if (result == null) {
            // No dialog was supplied, so an empty alert dialog is shown instead
            setShowsDialog(false);
            if (dialog == null) {
                Activity activity = getActivity();
                // Throws when the fragment has no activity, instead of passing null to the
                // builder.
                Intrinsics.checkNotNull(activity);
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                dialog = builder.create();
            }
            result = dialog;
        }
        return result;
    }

    public AlertDialogFragment(int i) {
    }
}
