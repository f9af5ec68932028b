package unnamed;

import android.content.DialogInterface;
import android.os.Handler;

import com.zentevia.asiaplay.accountflow.ui.AccountFlowDialog;
import com.zentevia.asiaplay.commonlib.util.CPLog;
import com.zentevia.asiaplay.dialog.AccountDialogHolder;
import org.greenrobot.eventbus.EventBus;
import kotlin.jvm.internal.Intrinsics;

/**
 * On dismiss, cancels the live dialog's one-tap job and posts a DismissedEvent. It then drops
 * message 100 from the holder's handler.
 */
public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final AccountDialogHolder owner;

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialog) {
        AccountDialogHolder accountDialogHolder = this.owner;
        AccountFlowDialog.WeakDialogRef weakDialogRef = accountDialogHolder.listener;
        if (weakDialogRef != null) {
            int logLevel = CPLog.level;
            AccountFlowDialog accountDialog = weakDialogRef.dialog.get();
            // The weak reference may already be cleared. In that case, or when f0() is false,
            // nothing is cancelled or posted.
            if (accountDialog != null && accountDialog.f0()) {
                JobImpl jobImpl = accountDialog.oneTapJob;
                if (jobImpl != null) {
                    jobImpl.cancel(null);
                }
                accountDialog.oneTapJob = null;
                EventBus eventBus = accountDialog.eventBus;
                if (eventBus != null) {
                    eventBus.post(new DismissedEvent());
                } else {
                    // eventBus is late-initialised, so reaching here while it is unset throws.
                    Intrinsics.throwUninitializedPropertyAccessException("eventBus");
                    throw null;
                }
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
