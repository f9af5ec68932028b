/*
 * Turns cancellation of the Apple sign-in dialog into a Cancelled result by resuming the
 * continuation held by the helper's pending sign-in callback.
 */
package unnamed;

import android.content.DialogInterface;

import com.zentevia.asiaplay.commonlib.helper.apple.signin.AppleSignInHelper;
import com.zentevia.asiaplay.commonlib.util.CPLog;

public final class AppleSignInCancelListener implements DialogInterface.OnCancelListener {
    public final AppleSignInHelper signInHelper;

    public AppleSignInCancelListener(AppleSignInHelper appleSignInHelper) {
        this.signInHelper = appleSignInHelper;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        AppleSignInResultCallback callback = this.signInHelper.signInCallback;
        // With no pending callback the cancel is ignored, because nothing is waiting to be
        // resumed.
        if (callback != null) {
            int logLevel = CPLog.logLevel;
            callback.continuation.resumeWith(AppleSignInResult.Cancelled.INSTANCE);
        }
    }
}
