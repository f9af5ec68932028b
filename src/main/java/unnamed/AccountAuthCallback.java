/*
 * Turns the outcome of an account authorization request into dialogs on the main activity. An
 * error string of "110033" shows an error dialog with the authorize-failure title and QR-failure
 * text, and "110034" shows the too-frequent message; both pass on the error's code. Any other
 * string, a null error, a null string, or a generic failure shows the unexpected-support message
 * without a code. Success shows nothing.
 */
package unnamed;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.activity.MainActivity;
import com.zentevia.asiaplay.cloud.model.APIError;
import kotlin.Unit;

public final class AccountAuthCallback extends ApiCallback {
    public final MainActivity activity;

    @Override
    public final void onError(APIError apiError) {
        String errorCode;
        if (apiError != null) {
            errorCode = apiError.error;
        } else {
            errorCode = null;
        }
        // A null error and an error with no string both fall through to the same generic message
        // as an unknown string.
        if (errorCode != null) {
            switch (errorCode) {
                case "110033":
                    AccountSessionValidator.AccountDialogs.showErrorDialog(this.activity, apiError.code, R.string.account_authorize_fail_title, R.string.account_authorize_qr_fail_desc);
                    return;
                case "110034":
                    AccountSessionValidator.AccountDialogs.showErrorMessage(this.activity, apiError.code, R.string.account_operation_too_frequent, 4);
                    return;
                default:
                    AccountSessionValidator.AccountDialogs.showErrorMessage(this.activity, null, R.string.account_commom_unexpected_support, 6);
                    return;
            }
        }
        AccountSessionValidator.AccountDialogs.showErrorMessage(this.activity, null, R.string.account_commom_unexpected_support, 6);
    }

    @Override
    public final void handleFailure() {
        Integer errorMessageId = R.string.account_commom_unexpected_support;
        AccountSessionValidator.AccountDialogs.showErrorMessage(this.activity, null, errorMessageId, 6);
    }

    public AccountAuthCallback(AccountAuthorizeHelper helper, MainActivity mainActivity) {
        super(22);
        this.activity = mainActivity;
    }

    @Override
    public final void onSuccess(Object result) {
        Unit unit = Unit.INSTANCE;
    }
}
