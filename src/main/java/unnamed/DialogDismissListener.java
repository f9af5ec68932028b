package unnamed;

import android.content.DialogInterface;
import android.os.Handler;

import com.zentevia.asiaplay.accountflow.ui.AccountFlowDialog;
import com.zentevia.asiaplay.dialog.AccountDialogHolder;

/**
 * On dismiss, the sign-in flow that showed the loading dialog lets it go. It then drops message
 * 100 from the holder's handler.
 */
public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final AccountDialogHolder owner;

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialog) {
        AccountDialogHolder accountDialogHolder = this.owner;
        AccountFlowDialog.WeakDialogRef weakDialogRef = accountDialogHolder.listener;
        if (weakDialogRef != null) {
            AccountFlowDialog accountDialog = weakDialogRef.getDialog().get();
            // The weak reference may already be cleared. A flow still holding this loading dialog
            // lets it go, so the next loading state shows a new one.
            if (accountDialog != null && accountDialog.getProgressDialog() == accountDialogHolder) {
                accountDialog.setProgressDialog(null);
            }
        }
        // Runs whether or not the dialog was still reachable.
        Handler handler = accountDialogHolder.handler;
        if (handler != null) {
            handler.removeMessages(100);
        }
    }

    public DialogDismissListener(AccountDialogHolder accountDialogHolder) {
        this.owner = accountDialogHolder;
    }
}
