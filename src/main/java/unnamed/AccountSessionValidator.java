/*
 * Validates an account session ID with the account API and offers a helper for error dialogs.
 * validateSession drops the call when the activity is destroyed or the ID is null or empty;
 * otherwise it sends a LOGIN validation request and passes the result to a callback that wraps a
 * TvLoginHandler built for the same activity and ID. AccountDialogs builds an alert with an
 * optional title, a message formatted from a string resource, and an OK button.
 */
package unnamed;

import android.content.Context;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.activity.MainActivity;
import com.zentevia.asiaplay.cloud.ServiceGenerator;
import com.zentevia.asiaplay.cloud.apiparam.ValidateAccountSessionIdParams;
import com.zentevia.asiaplay.cloud.apiservice.AccountApiService;
import com.zentevia.asiaplay.commonlib.util.CPLog;
import com.zentevia.asiaplay.commonlib.util.PageLifeUtils;

public final class AccountSessionValidator {

    public static final class AccountDialogs {

        public static void showErrorDialog(MainActivity activity, String customErrMsg,
                                            Integer titleRes, Integer messageRes) {
            // A destroyed activity gets no dialog at all, so the call returns before the builder
            // is created.
            if (PageLifeUtils.isActivityDestroyed(activity)) {
                return;
            }

            androidx.appcompat.app.d.a builder = new ActivityAlertDialogBuilder((Context) activity);
            if (titleRes != null) {
                builder.d(titleRes.intValue());
            }
            // messageRes is unboxed here, so it must not be null; titleRes may be null, and then
            // no title is set.
            int messageId = messageRes.intValue();
            // customErrMsg is the single format argument for the message resource, and it is
            // passed even when it is null.
            String errMsg = builder.getContext().getString(messageId, customErrMsg);
            builder.a.g = errMsg;
            builder.setPositiveButton(R.string.account_ok, null);
            builder.e();
        }

        // bit 1 of the mask selects the default (null) format argument
        public static void showErrorDialogDefault(MainActivity activity, String customErrMsg,
                                                  Integer messageRes, int defaultsMask) {
            // Example: mask 3 gives 3 & 2 = 2, so null is the format argument; mask 1 gives 0, so
            // customErrMsg is passed. The title is always left out.
            showErrorDialog(activity, (defaultsMask & 2) != 0 ? null : customErrMsg, null, messageRes);
        }
    }

    public static final int INITIAL_VALUE = 0;

    public static void validateSession(MainActivity mainActivity, String sessionId) {
        if (PageLifeUtils.isActivityDestroyed(mainActivity) || sessionId == null || sessionId.length() == 0) {
            return;
        }
        "proceed, sessionId = ".concat(sessionId);
        int i = CPLog.LOG_LEVEL;
        TvLoginHandler tvLoginHandler = new TvLoginHandler(mainActivity, sessionId);
        AccountAuthorizeErrorCallback callback = new AccountAuthorizeErrorCallback(tvLoginHandler, mainActivity);
        ServiceGenerator.createService(AccountApiService.class).validationAccountSessionId(new ValidateAccountSessionIdParams("LOGIN", sessionId)).B(callback);
    }


}
