/*
 * Dialog dismiss handler that, on each dismiss, builds a new AppleSignInHelper with argument 0 and
 * sets its dialog, continuation, config and credential fields to null.
 */
package unnamed;

import android.content.DialogInterface;

import com.zentevia.asiaplay.commonlib.helper.apple.signin.AppleSignInHelper;

public final class AppleSignInDismissListener implements DialogInterface.OnDismissListener {
    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        AppleSignInHelper.Companion.getClass();
        AppleSignInHelper helper = new AppleSignInHelper(0);
        helper.dialog = null;
        helper.continuation = null;
        helper.config = null;
        helper.credential = null;
    }
}
