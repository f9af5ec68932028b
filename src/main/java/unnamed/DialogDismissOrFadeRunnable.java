/*
 * Runnable whose mode picks the action: mode 0 closes the account dialog held by an
 * AccountDialogHolder, and any other mode reveals a View. The target is cast without checks, so it
 * must match the mode.
 */
package unnamed;

import android.view.View;
import androidx.appcompat.app.AlertDialog;

import androidx.fragment.app.FragmentActivity;

import com.zentevia.asiaplay.dialog.AccountDialogHolder;
import com.zentevia.asiaplay.fragment.livetv.ChannelChatRoomFragment;

import java.lang.ref.Reference;

public final class DialogDismissOrFadeRunnable implements Runnable {
    public final int mode;
    public final Object target;

    public DialogDismissOrFadeRunnable(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                AccountDialogHolder accountDialogHolder = (AccountDialogHolder) this.target;
                Reference reference = accountDialogHolder.activityRef;
                // The dialog is dismissed only when the activity reference exists, the activity is
                // neither collected nor destroyed, and the dialog is non-null and showing;
                // otherwise nothing happens.
                if (reference != null) {
                    FragmentActivity fragmentActivity = (FragmentActivity) reference.get();
                    if (fragmentActivity == null || fragmentActivity.isDestroyed()) {
                        return;
                    }
                    AlertDialog dialog = accountDialogHolder.dialog;
                    if (dialog != null && !dialog.isShowing()) {
                        dialog = null;
                    }
                    if (dialog != null) {
                        dialog.dismiss();
                        return;
                    }
                    return;
                }
                return;
            default:
                View view = (View) this.target;
                String str = ChannelChatRoomFragment.INDEX_KEY;
                // Alpha is zeroed before the view is made visible (0 is View.VISIBLE), so the view
                // appears fully transparent.
                view.setAlpha(0.0f);
                view.setVisibility(0);
                return;
        }
    }
}
