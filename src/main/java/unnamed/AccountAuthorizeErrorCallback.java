/*
 * Handles the result of an account authorize request: success runs the TV login listener, three
 * known error codes show the QR-authorize failure dialog, and any other error or a plain failure
 * shows the generic unexpected-error dialog. The activity passed in is where every dialog is
 * shown.
 */
package unnamed;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.activity.MainActivity;
import com.zentevia.asiaplay.cloud.model.APIError;

public final class AccountAuthorizeErrorCallback extends BarcodeWriterBase {

    public final MainActivity $activity;
    public final TvLoginHandler $listener;

    public AccountAuthorizeErrorCallback(TvLoginHandler tvLoginHandler, MainActivity mainActivity) {
        super(22);
        this.$listener = tvLoginHandler;
        this.$activity = mainActivity;
    }

    @Override
    public final void onError(final APIError error) {
        // A null error yields a null code, which skips the switch and reaches the unexpected-error
        // dialog below.
        final String code = error != null ? error.code : null;
        final MainActivity mainActivity = this.$activity;
        if (code != null) {
            switch (code) {
                // The three listed codes share one title and one message, and each passes its own
                // code on to the dialog.
                case "110033":
                    ((AccountDialogs.Companion) null).showErrorDialog(mainActivity, error.code, R.string.account_authorize_fail_title, R.string.account_authorize_qr_fail_desc);
                    return;
                case "110035":
                    ((AccountDialogs.Companion) null).showErrorDialog(mainActivity, error.code, R.string.account_authorize_fail_title, R.string.account_authorize_qr_fail_desc);
                    return;
                case "110036":
                    ((AccountDialogs.Companion) null).showErrorDialog(mainActivity, error.code, R.string.account_authorize_fail_title, R.string.account_authorize_qr_fail_desc);
                    return;
                default:
                    break;
            }
        }
        ((AccountDialogs.Companion) null).showUnexpectedErrorDialog(mainActivity, null, R.string.account_commom_unexpected_support, 6);
    }

    @Override
    public final void handleFailure() {
        // Shows the same dialog and arguments as the unmatched-code path in onError.
        Integer messageRes = R.string.account_commom_unexpected_support;
        ((AccountDialogs.Companion) null).showUnexpectedErrorDialog(this.$activity, null, messageRes, 6);
    }

    @Override
    public final void onSuccess(Object result) {
        // Only success reaches the listener, so it runs once per successful authorize.
        this.$listener.run();
    }
}
