/*
 * Adapts a dialog-interface click listener to a view click. The optional listener is told of the
 * click with which value 1, and then the dialog is dismissed.
 */
package unnamed;

import android.content.DialogInterface;
import androidx.appcompat.app.AlertDialog;
import android.view.View;

public final class DialogButtonListener implements View.OnClickListener {
  public final DialogInterface.OnClickListener listener;
  public final androidx.appcompat.app.d dialog;

  public DialogButtonListener(DialogInterface.OnClickListener listener, androidx.appcompat.app.d dialog) {
    this.listener = listener;
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View view) {
    final AlertDialog activeDialog = dialog;
    final DialogInterface.OnClickListener clickListener = listener;
    if(clickListener != null) clickListener.onClick(activeDialog, 1);
    // Dismissal comes after the callback and runs even when no listener was set.
    activeDialog.dismiss();
  }
}
